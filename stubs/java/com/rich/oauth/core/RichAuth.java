/*
 * Stand-in for the one-key login SDK (vendor SDK, not served by a registry). The system property
 * rich.sim stands for the SIM: set to a phone number, pre-login succeeds and the login page hands
 * out the token "mobile:<phone>", which the stand-in server's mobile_token grant accepts; unset,
 * pre-login fails. rich.data=off stands for mobile data switched off: the token can't be had.
 * rich.operator gives the operator type ("1" by default).
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import org.json.JSONObject;

public class RichAuth {

    private static final RichAuth INSTANCE = new RichAuth();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog page;
    private Button loginButton;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    private static String sim() {
        return System.getProperty("rich.sim");
    }

    /**
     * In this stub, pre-login only checks that the rich.sim property is non-empty and answers on a
     * later main-loop pass, ignoring the activity; the vendor SDK instead asks the mobile carrier
     * over the network.
     */
    public void preLogin(Activity activity, PreLoginCallback callback) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(sim())) {
                callback.onPreLoginFailure("未检测到SIM卡");
            } else {
                callback.onPreLoginSuccess();
            }
        });
    }

    /**
     * The context is ignored: the type comes from the rich.operator property, or "1" when it is
     * unset, not from the device's SIM as in the vendor SDK.
     */
    public String getOperatorType(Context context) {
        return System.getProperty("rich.operator", "1");
    }

    /** Opens the login page: the app's content view, the masked number, the login button and the agreement box. */
    public void login(Activity activity, TokenCallback callback, UIConfigBuild config) {
        activity.runOnUiThread(() -> {
            String phone = sim();
            if (TextUtils.isEmpty(phone) || "off".equals(System.getProperty("rich.data"))) {
                callback.onTokenFailureResult(TextUtils.isEmpty(phone) ? "未检测到SIM卡" : "移动数据未开启");
                return;
            }
            dismissPage();
            float dp = activity.getResources().getDisplayMetrics().density;
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.WHITE);
            if (config.authContentView != null) {
                if (config.authContentView.getParent() != null) {
                    ((ViewGroup) config.authContentView.getParent()).removeView(config.authContentView);
                }
                root.addView(config.authContentView);
            }
            TextView number = new TextView(activity);
            number.setText(phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            number.setTextColor(config.numberColor);
            number.setTextSize(config.numberSize);
            root.addView(number, params(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP, (int) (config.numFieldOffsetY * dp)));

            loginButton = new Button(activity);
            loginButton.setText(config.loginBtnText);
            loginButton.setTextSize(config.loginBtnTextSize);
            loginButton.setTextColor(config.loginBtnTextColor);
            if (config.loginBtnBg != 0) {
                loginButton.setBackgroundResource(config.loginBtnBg);
            }
            root.addView(loginButton, params(config.loginBtnWidth > 0 ? (int) (config.loginBtnWidth * dp) : -1,
                    (int) (config.loginBtnHeight * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP, (int) (config.logBtnOffsetY * dp)));

            CheckBox agree = new CheckBox(activity);
            agree.setChecked(config.protocolSelected);
            agree.setText(config.privacyContentText);
            agree.setOnCheckedChangeListener((v, checked) -> callback.onCheckboxCheckedChange(checked));
            FrameLayout.LayoutParams lp = params(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0);
            lp.bottomMargin = (int) (30 * dp);
            root.addView(agree, lp);

            loginButton.setOnClickListener(v -> {
                if (!agree.isChecked()) {
                    callback.onCheckboxChecked(activity, new JSONObject());
                    return;
                }
                callback.onLoginClickStart(activity, new JSONObject());
                // The token is built locally from the property's number, unlike the vendor SDK,
                // whose token is issued by the carrier.
                callback.onTokenSuccessResult("mobile:" + phone, getOperatorType(activity));
                callback.onLoginClickComplete(activity, new JSONObject());
                if (config.autoClosAuthPage) {
                    dismissPage();
                }
            });

            page = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            page.setContentView(root);
            page.setOnCancelListener(d -> callback.onBackPressedListener());
            page.show();
        });
    }

    private static FrameLayout.LayoutParams params(int w, int h, int gravity, int top) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, gravity);
        lp.topMargin = top;
        return lp;
    }

    /** Sets the login button's background to the drawable of that name. */
    public void setLoginBtn(String drawableName) {
        if (loginButton != null) {
            Context c = loginButton.getContext();
            int id = c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName());
            if (id != 0) {
                loginButton.setBackgroundResource(id);
            }
        }
    }

    public void closeOauthPage() {
        mainHandler.post(this::dismissPage);
    }

    private void dismissPage() {
        if (page != null && page.isShowing()) {
            page.dismiss();
        }
        page = null;
        loginButton = null;
    }
}
