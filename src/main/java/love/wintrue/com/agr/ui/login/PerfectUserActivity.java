/*
 * Collects a farmer's name and invitation code and submits them as a profile edit. uiti prefills
 * the name from the user stored on MApplication. The submit button calls onViewClicked, which
 * reads both boxes, and FarmerEdite then sends a FarmerEditeTask. Success goes to MainActivity,
 * while failure shows the server message and keeps the screen open.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.FarmerEditeTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

@ActivityConfig
public class PerfectUserActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    EditText perpectuserName;
    EditText perpectuserNumber;
    TextView perpectuserNameBtn1;
    /**
     * Both start as empty strings and are overwritten on each submit. farmerName is also set once
     * in uiti for the prefill.
     */
    String farmerName = "";
    String invitationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_perfectuser);
        ButterKnife.bind(this);
        uiti();
    }

    private void uiti() {
        // 隐藏左侧按钮
        commonActionBar.hideLeftImg();
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, view -> finish());
        commonActionBar.setActionBarTitle("完善信息");
        commonActionBar.setTitleColor(Color.WHITE);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(
                ContextCompat.getDrawable(PerfectUserActivity.this, R.drawable.title_bg));
        // The name box starts with the username read through getUser_2, so submitting without
        // edits sends that same name back.
        farmerName = MApplication.getInstance().getUser_2().getUsername();
        perpectuserName.setText(farmerName);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the name as typed (prefilled in uiti), plus the trimmed invitation code. Every other
     * profile field goes as an empty string.
     */
    public void onViewClicked() {
        farmerName = perpectuserName.getText().toString().trim();
        invitationCode = perpectuserNumber.getText().toString().trim();
        // Twelve positional empty strings fill avatarFileId through address. All parameters are
        // Strings, so a shifted position would not be caught by the compiler and the order must
        // match FarmerEdite's parameter list.
        FarmerEdite(farmerName, "", "", "", "", "", "", "", "", "", "", "", "",
                invitationCode);
    }

    //对农民个人信息进行编辑
     private void FarmerEdite(String farmerName, String avatarFileId, String avatarUrl,
                              String longitude, String latitude, String province, String city,
                              String district, String town, String street, String streetNumber,
                              String adcode, String address, String invitationCode) {
        // Arguments go to the task in the same order as this method's parameters. The task is sent
        // only after the callback has been set.
        FarmerEditeTask task = new FarmerEditeTask(this, farmerName, avatarFileId, avatarUrl, longitude, latitude,
                province, city, district, town,street,streetNumber,adcode,address,invitationCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<FarmerInfoBean>() {
            @Override
            public void onSuccess(FarmerInfoBean farmerInfoBean) {
                // Any successful response moves on to MainActivity, and the returned
                // FarmerInfoBean is never read.
                ActivityUtil.next(PerfectUserActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(String code, String message) {
                showToastMsg(message);
            }
        });
        task.send(this);
    }
}
