/*
 * Camera screen that reads a QR code and redeems the coupon code inside it. onCreate binds the
 * views, styles the action bar and builds a CaptureHelper, which the activity then drives through
 * resume, pause, destroy and touch events. Each decoded result is parsed as JSON, and a non-empty
 * couponCode is sent to the server; on success the screen finishes with RESULT_OK. Camera
 * permission is checked on each resume and requested with code 100. The askingCamera flag stops a
 * second request while the first dialog is open, and a refusal that cannot be asked again closes
 * the screen.
 */
package love.wintrue.com.agr.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.UseCouponCodeTask;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeActivity extends BaseActivity implements OnCaptureCallback {

    CommonActionBar commonActionBar;
    SurfaceView surfaceView;
    ViewfinderView viewfinderView;
    View ivTorch;

    private CaptureHelper mCaptureHelper;
    /**
     * True while a camera request is out; the resume that follows its dialog does not ask again.
     */
    private boolean askingCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_scan_qr_code);
        ButterKnife.bind(this);

        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn((view) -> finish());
        commonActionBar.setActionBarTitle("扫描优惠券");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        // The torch button starts invisible and is then handed to the CaptureHelper.
        ivTorch.setVisibility(View.INVISIBLE);

        initCaptureHelper();
    }

    public void initCaptureHelper() {
        // The helper must exist before onResume, because onResume, onPause, onDestroy and
        // onTouchEvent all call it without a null check.
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is handled, the one checkPermission uses; results for other codes are left
        // to the superclass.
        if (requestCode != 100) {
            return;
        }
        // The flag is cleared before the outcome is judged, so the next resume may check the
        // permission again.
        askingCamera = false;
        // When permission is granted nothing more is needed, and the helper goes on as set up.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A true rationale means the user refused but may still be asked, so the screen shows a
        // tip and asks again. Otherwise it shows a denial message and closes.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showToastMsg(getString(R.string.camera_permission_tips));
            checkPermission();
        } else {
            showToastMsg(getString(R.string.camera_permission_denied));
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume re-requests a camera permission that was revoked while the
        // screen was paused, unless a request is still waiting for its answer.
        if (!askingCamera) checkPermission();
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every touch first, and the default handling's result is what gets
        // returned.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onResultCallback(String result) {
        try {
            JSONObject resultObject = new JSONObject(result);
            String couponCode = resultObject.optString("couponCode");
            if (!TextUtils.isEmpty(couponCode)) {
                httpRequestUseCode(couponCode);
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void httpRequestUseCode(String couponCode) {
        UseCouponCodeTask task = new UseCouponCodeTask(this, couponCode);
        // On success the screen reports RESULT_OK to its caller and closes; on failure it shows
        // the server's message and stays open.
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String info) {
                showToastMsg("优惠券使用成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        task.send(this);
    }

    private void checkPermission() {
        // A request is made only when the permission is not yet granted.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The flag is set before the request, so the resume that follows the system dialog
            // skips checking again.
            askingCamera = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    100);
        }
    }
}
