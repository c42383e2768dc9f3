/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * types the code and has it checked before moving to the new-password screen. Taps on both buttons
 * arrive in onViewClicked. A resend tap starts a background countdown thread that posts the
 * seconds left to timerHandler, which updates the button label on the main thread and re-enables
 * the button at zero. Text watchers on both inputs keep the next button enabled only while both
 * inputs have the expected lengths. A successful verification forwards userType, mobile and
 * verifyCode to ForgotPassword2Activity.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetFindPasswordCodeTask;
import love.wintrue.com.agr.http.task.VerifyCodeForPasswordCodeTask;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

//忘记密码 1
@ActivityConfig
public class ForgotPassword1Activity extends BaseActivity {

    CommonActionBar commonActionBar;
    TextView forgotpasswordTxt1;
    TextView forgotpasswordTxt2;
    EditText forgotpasswordPhone;
    EditText forgotpasswordNum;
    TextView forgotpasswordPbtn;
    KButton forgotpasswordNext;

    /**
     * Seconds left in the countdown. The countdown thread decrements it, and timerHandler resets
     * it to 60 when it sees zero, so the next countdown starts from 60 again.
     */
    private int time = 60;
    private Handler timerHandler;
    /**
     * One Runnable is kept for the activity's life. Each resend starts a fresh Thread on it, and
     * every such thread shares the time field.
     */
    MyTimerTask timerTask;
    Thread timeThread;
    /**
     * Read from the launching intent's extras in onCreate and passed to both requests. The intent
     * must carry extras, since getExtras() is dereferenced without a check.
     */
    String userType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_forgotpassword);
        // Binding must come before uiti, because uiti uses the bound action bar, both inputs and
        // the next button.
        ButterKnife.bind(this);
        uiti();
        userType = getIntent().getExtras().getString("userType");
        timerTask = new MyTimerTask();
        timerHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                // msg.what holds the seconds left: 59 shows "59S". At 0 the button becomes
                // clickable again, with the highlight colour and the resend text.
                int second = msg.what;
                if (second <= 0) {
                    forgotpasswordPbtn.setEnabled(true);
                    forgotpasswordPbtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_3DB895));
                    forgotpasswordPbtn.setText("重新发送验证码");
                    time = 60;
                } else {
                    forgotpasswordPbtn.setText(second + "S");
                }
            }
        };
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("找回密码");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
        commonActionBar.setTitleColor(Color.WHITE);
        // The next button starts disabled and is re-evaluated only by the watchers below, after
        // any edit to either field.
        forgotpasswordNext.setEnabled(false);
        forgotpasswordPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButtonEnable();
            }
        });

        forgotpasswordNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNextButtonEnable();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, and its pending ticks are dropped.
        if (timeThread != null) timeThread.interrupt();
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void onViewClicked(View view) {

        // The two cases match the two ids the binder wires to this method; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.forgotpassword_pbtn:
                String mobile = forgotpasswordPhone.getText().toString().trim();
                // The countdown starts before the request is sent, so the button stays locked for
                // the whole countdown even if the request fails. An invalid number only shows a
                // toast and starts nothing.
                if (Util.isValidMobileNumber(mobile)) {
                    startCountDown();
                    GetFindPasswordCode(mobile, userType);
                } else {
                    showToastMsg("请填写正确的电话号码");
                }
                break;
            case R.id.forgotpassword_next:
                String mobile2 = forgotpasswordPhone.getText().toString().trim();
                String verifyCode = forgotpasswordNum.getText().toString().trim();
                // No format check is made here. The next button can only be tapped while
                // checkNextButtonEnable has enabled it, which means an 11-character phone and a
                // 6-character code.
                VerifyCodeForPasswordCode(mobile2, verifyCode);
                break;
        }
    }

    // Counts down once per second and reports the remaining seconds to timerHandler
    class MyTimerTask implements Runnable {

        @Override
        public void run() {
            // time is decremented before each send, so the first message carries 59 and the last
            // carries 0. After sending 0 the loop breaks without sleeping, so about 59 seconds
            // pass. The check reads the value sent, since the handler resets time to 60 at zero.
            // An interrupt (the screen is destroyed) ends the countdown.
            do {
                try {
                    time--;
                    int left = time;
                    Message msg = new Message();
                    msg.what = left;
                    timerHandler.sendMessage(msg);
                    if (left <= 0) {
                        break;
                    }
                    Thread.currentThread().sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);

        }

    }

    private void checkNextButtonEnable() {
        int a = forgotpasswordPhone.getText().toString().trim().length();
        int b = forgotpasswordNum.getText().toString().trim().length();
        // Lengths are counted after trimming, so surrounding spaces don't count: " 123456 " gives
        // b = 6. Only the lengths are checked, not which characters were typed.
        forgotpasswordNext.setEnabled(a == 11 && b == 6);
    }

    private void startCountDown() {
        // Disabling the button first stops a second tap from starting another thread on the shared
        // time field while one is running. The grey colour marks the locked state.
        forgotpasswordPbtn.setEnabled(false);
        forgotpasswordPbtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_666666));
        timeThread = new Thread(timerTask);
        timeThread.start();
    }

    private void GetFindPasswordCode(String mobile, String userType) {
        GetFindPasswordCodeTask task = new GetFindPasswordCodeTask(this, mobile, userType);
        // A successful send needs no action here, because the countdown is already running. On
        // failure the server's message is shown.
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {

            @Override
            public void onSuccess(String response_obj) {
            }

            @Override
            public void onFailure(String code, String erroMsg) {
                showToastMsg(erroMsg);
            }

        });
        task.send(this);
    }

    private void VerifyCodeForPasswordCode(final String mobile, final String verifyCode) {
        VerifyCodeForPasswordCodeTask task = new VerifyCodeForPasswordCodeTask(this, mobile, verifyCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {

            // mobile and verifyCode are the values captured at tap time, not re-read from the
            // inputs, so later edits don't change what is forwarded.
            @Override
            public void onSuccess(String response_obj) {
                showToastMsg("验证成功");
                Bundle b = new Bundle();
                b.putString("userType", userType);
                b.putString("verifyCode", verifyCode);
                b.putString("mobile", mobile);
                ActivityUtil.next(ForgotPassword1Activity.this, ForgotPassword2Activity.class, b, true);
            }

            @Override
            public void onFailure(String code, String erroMsg) {
                showToastMsg(erroMsg);
            }

        });
        task.send(this);
    }

}
