/*
 * Screen that checks that the signed-in user owns a phone number before the number can be changed.
 * The send button checks the typed number against the stored user mobile and requests a code. On
 * success it starts a worker thread that counts down from 60 through the shared time field,
 * posting each value to a main-thread Handler that relabels the button and later re-enables it.
 * The confirm button sends the typed code for verification and, on success, opens the change-phone
 * screen with the number. onDestroy interrupts the worker and drops any queued ticks.
 */
package love.wintrue.com.agr.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIKeyboardHelper;
import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.SendMobileCodeTask;
import love.wintrue.com.agr.http.task.VerifyCodeForMobileTask;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * 手机号验证
 */
public class VerifyPhoneActivity extends BaseActivity {

	/**
	 * The view fields are filled by the binder during ButterKnife.bind, so they are null before
	 * onCreate binds them.
	 */
	CommonActionBar commonActionBar;

	EditText phoneEdit;
	EditText codeEdit;
	TextView sendBtn;

	KButton confirmBtn;

	/**
	 * Seconds left in the countdown: decremented by the worker thread and reset to 60 by the
	 * handler when it sees the zero tick.
	 */
	private int time = 60;
	Thread timeThread;
	/**
	 * A single Runnable reused by every countdown; each start wraps it in a new Thread.
	 */
	MyTimerTask timerTask;
	private Handler timerHandler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_verify_phone);
		// Must run before uiti, which uses the bound action bar.
		ButterKnife.bind(this);
		uiti();

		// The task is built once here. The Handler below is created on the main thread without a
		// looper argument, so it binds to the main looper and handleMessage runs on the UI thread,
		// which lets the worker's ticks change the button.
		timerTask = new MyTimerTask();
		// 定时器
		timerHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int what = msg.what;
				// Checks msg.what, not the shared counter. At zero the button is re-enabled and
				// the counter reset for the next send.
				if (what <= 0) {
					sendBtn.setEnabled(true);

					sendBtn.setTextColor(ContextCompat.getColor(THIS,R.color.color_3DB895));
					sendBtn.setText("重新发送验证码");
					time = 60;
				} else {
					// For example, a tick carrying 42 shows "42S".
					sendBtn.setText(what + "S");
				}
			}
		};
	}

	private void uiti() {

		commonActionBar.setLeftImgBtn(R.drawable.icon_back, view -> finish());
		commonActionBar.setActionBarTitle("现手机号验证");
		commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
		commonActionBar.setBackground(ContextCompat.getDrawable(VerifyPhoneActivity.this, R.drawable.title_bg));
		commonActionBar.setTitleColor(Color.WHITE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown ends with the screen, and its pending ticks are dropped.
		if (timeThread != null) timeThread.interrupt();
		timerHandler.removeCallbacksAndMessages(null);
	}


	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.verify_phone_send_btn:
				// The send path needs a valid mobile number that equals the stored user's mobile;
				// if the stored number is empty, the request is always refused.
				String phone = phoneEdit.getText().toString().trim();
				if(Util.isValidMobileNumber(phone)){
					String phone2 = MApplication.getInstance().getUser_2().getMobile();
					if(!TextUtils.isEmpty(phone2) && phone.equals(phone2)){
						sendPhoneCode();
					}else{
						showToastMsg("电话号码不匹配");
					}
				}else{
					showToastMsg("请填写正确的电话号码");
				}


				break;
			case R.id.verify_phone_btn:
				// The confirm path does no local checks: the typed code goes straight to the
				// server, and the typed number is carried forward only on success.
				verifyCode(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
				break;
		}
	}


	/**
	 * 开始倒计时
	 */
	private void startCountDown() {
		// The button stays disabled until the handler sees the zero tick, so a disabled button
		// cannot start a second countdown during the first.
		sendBtn.setEnabled(false);
		sendBtn.setTextColor(ContextCompat.getColor(THIS,R.color.color_666666));
		timeThread = new Thread(timerTask);
		timeThread.start();
	}


	class MyTimerTask implements Runnable {

		@Override
		public void run() {
			// Posts one tick per second. Starting from 60, the first message carries 59 and the
			// last carries 0, then the loop exits. The check reads the value sent, since the
			// handler resets time to 60 at zero. An interrupt (the screen is destroyed) ends it.
			while (true) {
				time--;
				int left = time;
				Message message = new Message();
				message.what = left;
				timerHandler.sendMessage(message);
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


	/**
	 * 发送验证码
	 */
	private void sendPhoneCode() {

		SendMobileCodeTask task = new SendMobileCodeTask(this, null);
		task.setCallBack(true, new AbstractHttpResponseHandler<String>() {

			@Override
			public void onSuccess(String bean) {
				// On success, focus moves to the code field with the keyboard shown and then the
				// countdown begins. On failure only the server message is shown, and the button
				// stays enabled.
				QMUIKeyboardHelper.showKeyboard(codeEdit, 0);
				//开始倒计时
				startCountDown();
			}

			@Override
			public void onFailure(String errorNo, String strMsg) {

				showToastMsg(strMsg);
			}
		});
		task.send(this);

	}

	/**
	 * 验证验证码
	 */
	private void verifyCode(String mobile, String verificationCode) {
		VerifyCodeForMobileTask task = new VerifyCodeForMobileTask(this, verificationCode);
		task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
			@Override
			public void onSuccess(String bean) {
				showToastMsg("验证成功");
				Bundle bundle = new Bundle();
				// The verified number goes to the next screen under the key "mobile".
				bundle.putString("mobile" , mobile);
				ActivityUtil.next(VerifyPhoneActivity.this, ChangePhoneActivity.class, bundle, true);
			}

			@Override
			public void onFailure(String errorNo, String strMsg) {
				showToastMsg(strMsg);
			}
		});
		task.send(this);
	}


}
