/*
 * Changes the user's phone number in two steps. The send button checks the new number and asks the
 * server for a code. On success it moves the keyboard to the code field and starts a 60-second
 * countdown on a background thread. The thread posts each remaining second to a main-thread
 * Handler, which updates the button and re-enables it at zero. The Done button in the action bar
 * submits the number and code; on success it stores the new number in the cached user and closes
 * the screen.
 */
package love.wintrue.com.agr.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIKeyboardHelper;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.ChangeMobileTask;
import love.wintrue.com.agr.http.task.SendMobileCodeTask;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * 描述:更换手机号页面
 */
public class ChangePhoneActivity extends BaseActivity {

    CommonActionBar commonActionBar;
    EditText phoneEdit;
    EditText codeEdit;
    TextView sendBtn;
    TextView phoneTips;


    private Handler timerHandler;
    /**
     * Seconds left in the countdown. MyTimerTask decrements it, and the handler sets it back to 60
     * when the count reaches zero, so the next countdown starts from 60.
     */
    private int time = 60;
    Thread timeThread;
    MyTimerTask timerTask;

    /**
     * One instance is reused for every countdown, each time on a new thread. Starting at 60, it
     * sends 59, 58 … 0, which is 60 messages with 59 one-second sleeps. So the 0 arrives about 59
     * seconds after the start.
     */
    class MyTimerTask implements Runnable {
        @Override
        public void run() {
            do {
                time--;
                int left = time;
                Message msg = new Message();
                // The message's what field carries the seconds left, and that is all the handler
                // reads.
                msg.what = left;
                timerHandler.sendMessage(msg);
                // Stops right after sending 0, so the handler always gets a final 0 and resets the
                // button. The check reads the value sent, since the handler resets time to 60 at
                // zero.
                if (left <= 0) {
                    break;
                }
                try {
                    Thread.currentThread().sleep(1000);
                } catch (InterruptedException e) {
                    // The screen is destroyed: the countdown ends.
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        // The old number, taken from the "mobile" intent extra, is put into the tips text.
        phoneTips.setText(getString(R.string.phone_old_phone_number_tips_format, getIntent().getStringExtra("mobile")));
        uiti();
        timerTask = new MyTimerTask();
        // Created on the main thread with no Looper given, so handleMessage runs on the main
        // thread. That lets the background thread update the button through it.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // This local shadows the field: the label and the reset check use the message
                // value.
                int time = msg.what;
                if (time <= 0) {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_3DB895));
                    sendBtn.setText("重新发送验证码");
                    ChangePhoneActivity.this.time = 60;
                } else {
                    sendBtn.setText(time + "S");
                }
            }
        };


    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, view -> finish());
        commonActionBar.setActionBarTitle("更换手机号");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
        // The right button submits the trimmed phone and code as typed. Only the send button
        // checks the number's format first.
        commonActionBar.setRightTxtBtn(R.string.common_done, view -> changePhone(phoneEdit.getText().toString().trim(),
                codeEdit.getText().toString().trim())
        );
        commonActionBar.setTitleColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, and its pending ticks are dropped.
        if (timeThread != null) timeThread.interrupt();
        // Passing null removes every pending message, so no tick touches the button after the
        // screen is gone.
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_phone_send_btn:
                String phone = phoneEdit.getText().toString().trim();
                // Only a number that passes the format check triggers a code request. Any other
                // input only shows a toast.
                if (Util.isValidMobileNumber(phone)) {
                    sendPhoneCode(phone);
                } else {
                    showToastMsg("请填写正确的电话号码");
                }
                break;
        }
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The button stays disabled and grey until the handler gets 0. While it is disabled, no
        // second countdown thread can be started from it.
        sendBtn.setEnabled(false);
        sendBtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_666666));
        timeThread = new Thread(timerTask);
        timeThread.start();
    }


    private void sendPhoneCode(String phone) {
        SendMobileCodeTask task = new SendMobileCodeTask(this, phone);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // Opens the keyboard on the code field once the code has been sent.
                QMUIKeyboardHelper.showKeyboard(codeEdit, 0);
                // 开始倒计时
                startCountDown();
            }

            @Override
            public void onFailure(String error, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }

    /**
     * 修改手机号
     * @param mobile 手机号
     * @param code   验证码
     */
    private void changePhone(String mobile, String code) {
        ChangeMobileTask task = new ChangeMobileTask(this, mobile, code);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("修改成功");
                // 缓存
                User user = MApplication.getInstance().getUser_2();
                user.setMobile(mobile);
                MApplication.getInstance().setUser(user);
                finish();
            }

            @Override
            public void onFailure(String error, String msg) {
                showToastMsg(msg);
            }
        });
        task.send(this);
    }
}
