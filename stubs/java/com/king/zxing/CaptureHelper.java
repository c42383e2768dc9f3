/*
 * Stand-in for the QR scanner library's CaptureHelper (that library version is not served by a
 * registry). There is no camera: the text that the system property zxing.scan holds stands for
 * the code in front of it. Each resume with the camera permission granted reads it once (and
 * clears it) and hands it to the callback, as a scan would; scan(String) hands text directly.
 */
package com.king.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public class CaptureHelper {

    private static CaptureHelper sResumed;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCaptureCallback callback;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this.activity = activity;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        sResumed = this;
        String text = System.getProperty("zxing.scan");
        if (text != null) {
            System.clearProperty("zxing.scan");
            handler.post(() -> scan(text));
        }
    }

    public void onPause() {
        if (sResumed == this) {
            sResumed = null;
        }
    }

    public void onDestroy() {
        onPause();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** Delivers the text as scanned to the resumed helper, if any, while the camera may be used. */
    public static boolean scan(String text) {
        CaptureHelper h = sResumed;
        if (h == null || h.callback == null
                || h.activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        h.callback.onResultCallback(text);
        return true;
    }
}
