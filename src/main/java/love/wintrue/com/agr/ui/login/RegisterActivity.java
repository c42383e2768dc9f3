/*
 * Drives the farmer sign-up screen: requesting an SMS code, validating the form and submitting it.
 * A tap on the code button validates the phone number, disables the button and starts a background
 * countdown thread. That thread shares the time field with a main-thread Handler and sends one
 * message per second. The register tap checks the inputs in a fixed order and then sends
 * SignUpTask. On success it stores the returned user in MApplication and moves on to
 * PerfectUserActivity. onCreate must bind the views before any of this runs.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetSignupCodeTask;
import love.wintrue.com.agr.http.task.SignUpTask;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

@ActivityConfig
public class RegisterActivity extends BaseActivity {

    /**
     * These fields are package-private because RegisterActivity$$ViewBinder assigns them directly;
     * they are null after unbind.
     */
    CommonActionBar commonActionBar;
    EditText registerPhone;
    EditText registerNum;
    TextView loginpasswordYanjin;
    EditText registerPassword1;
    EditText registerPassword2;
    CheckBox registerCheckbox;
    TextView registerLogin;
    TextView registerTxtUser;
    TextView registerTxtScreate;
    TextView registerRegist;


    /**
     * Seconds left in the countdown, written by the worker thread (decrement) and the main thread
     * (reset to 60 at zero).
     */
    private int time = 60;
    MyTimerTask timerTask;
    private Handler timerHandler;
    Thread timeThread;
    /**
     * mobile is set only when the code button is tapped, and the register branch reuses that
     * stored value instead of rereading the phone field.
     */
    String mobile = "", verifyCode = "", passsword = "", r_password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, since the binder finds each view in
        // it by id.
        super.setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // uiti uses commonActionBar, so it has to follow the bind call.
        uiti();
        // One runnable instance is reused for every countdown thread, and all of them work on the
        // same time field.
        timerTask = new MyTimerTask();
        // Runs on the main thread, so the countdown thread updates the button only through
        // messages. It shows and tests msg.what: 59 is shown first, and at 0 the button is
        // re-enabled.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int temp = msg.what;
                if (temp <= 0) {
                    loginpasswordYanjin.setEnabled(true);
                    loginpasswordYanjin.setTextColor(ContextCompat.getColor(THIS,R.color.color_3DB895));
                    loginpasswordYanjin.setText("重新发送验证码");
                    time = 60;
                } else {
                    loginpasswordYanjin.setText(temp + "S");
                }
            }
        };
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("农户注册");
        commonActionBar.setTitleColor(Color.WHITE);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, and its pending ticks are dropped.
        if (timeThread != null) timeThread.interrupt();
        // Passing null removes every pending message and callback on this handler, not just the
        // countdown ticks.
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginpassword_yanjin:
                mobile = registerPhone.getText().toString().trim();
                // With an invalid number nothing is sent and the button stays enabled; with a
                // valid one the countdown starts before the request goes out.
                if (Util.isValidMobileNumber(mobile)) {
                    startCountDown();
                    GetSignupCode(mobile);
                } else {
                    showToastMsg("请填写正确的电话号码");
                }
                break;
            case R.id.register_login:
                finish();
                break;
            case R.id.register_regist:
                // Checks run in order and stop at the first failure with a toast, so only one
                // message shows per tap.
                verifyCode = registerNum.getText().toString().trim();
                passsword = registerPassword1.getText().toString().trim();
                r_password = registerPassword2.getText().toString().trim();
                // Empty here means the code button was never tapped with a valid number, even if
                // the phone field now has text.
                if (TextUtils.isEmpty(mobile)) {
                    showToastMsg("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    showToastMsg("请输入短信验证码");
                    return;
                }
                // Length is measured after trimming, so "12345" (5) is rejected while 6 to 20
                // characters pass.
                if (passsword.length() < 6 || passsword.length() > 20) {
                    showToastMsg("密码需在6-20位之间");
                    return;
                }
                // The repeated password must match exactly, so "123456" against "123457" stops
                // here.
                if (TextUtils.isEmpty(passsword) || !passsword.equals(r_password)) {
                    showToastMsg("两次输入的密码不一致");
                    return;
                }
                if (!registerCheckbox.isChecked()) {
                    showToastMsg("请先同意用户协议");
                    return;
                }
                Signup(mobile, passsword, verifyCode);
                break;
            case R.id.register_txt_user:
                Bundle bundle = new Bundle();
                // The web type constant tells WebActivity which agreement page to show; the
                // privacy branch below differs only in this value.
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_USER_AGREEMENT);
                ActivityUtil.next(this,WebActivity.class,bundle,false);
                break;
            case R.id.register_txt_screate:
                Bundle bundle1 = new Bundle();
                bundle1.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRIVACY_AGREEMENT);
                ActivityUtil.next(this,WebActivity.class,bundle1,false);
                break;
        }
    }

    private void startCountDown() {
        // Disabling the button blocks further taps until the handler re-enables it when the count
        // reaches 0.
        loginpasswordYanjin.setEnabled(false);
        loginpasswordYanjin.setTextColor(ContextCompat.getColor(THIS,R.color.color_666666));
        timeThread = new Thread(timerTask);
        timeThread.start();
    }

    // Counts down once per second and posts the remaining seconds to timerHandler
    class MyTimerTask implements Runnable {
        @Override
        public void run() {
            // Sleeps between posts, so 60 posts 59 at once and 0 after about 59 seconds. The check
            // reads the value sent, since the handler resets time to 60 at zero. An interrupt (the
            // screen is destroyed) ends the countdown.
            while (true) {
                --time;
                int left = time;
                // A new Message is made for each tick, and the remaining seconds travel in its
                // what field.
                Message msg = new Message();
                msg.what = left;
                timerHandler.sendMessage(msg);
                if (left <= 0) {
                    break;
                }
                try {
                    Thread.currentThread().sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private void GetSignupCode(String mobile) {
        GetSignupCodeTask task = new GetSignupCodeTask(this, mobile);
        // onSuccess does nothing because the countdown already started; a failure only shows the
        // server's text and leaves the countdown running.
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String code, String desc) {
                showToastMsg(desc);
            }
        });
        task.send(this);
    }

    private void Signup(String mobile, String passsword, String verifyCode) {
        SignUpTask task = new SignUpTask(this, mobile, passsword, verifyCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<User>() {
            @Override
            public void onSuccess(User user) {
                // The response's fields are copied one by one into a new User, and that copy
                // becomes the app-wide user.
                User u = new User();
                u.setAccess_token(user.getAccess_token());
                u.setUsername(user.getUsername());
                u.setToken_type(user.getToken_type());
                u.setScope(user.getScope());
                u.setUserId(user.getUserId());
                u.setUserType(user.getUserType());
                u.setRefresh_token(user.getRefresh_token());
                u.setMobile(user.getMobile());
                u.setNewFarmer(user.getNewFarmer());
                MApplication.getInstance().setUser(u);
                showToastMsg("注册成功");
                // The true flag here and false in the agreement branches are the only difference
                // between these ActivityUtil.next calls.
                ActivityUtil.next(RegisterActivity.this, PerfectUserActivity.class, true);
            }

            @Override
            public void onFailure(String code, String desc) {
                showToastMsg(desc);
            }
        });
        task.send(this);
    }

}
