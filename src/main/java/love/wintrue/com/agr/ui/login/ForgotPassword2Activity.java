/*
 * Second step of password recovery: collects a new password twice and submits it along with the
 * user type, phone number and verification code that ForgotPassword1Activity passed in its extras.
 * onViewClicked validates the input and calls SetPassword only when validation passes; a
 * successful submit closes the screen.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.SetPasswordTask;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

//忘记密码 2
@ActivityConfig
public class ForgotPassword2Activity extends BaseActivity {

    CommonActionBar commonActionBar;
    TextView forgotpassword1Txt1;
    TextView forgotpassword1Txt2;
    EditText forgotpassword1Password;
    EditText forgotpassword1Rpassword;
    KButton forgotpassword1Btn;

    /**
     * These stay empty until onCreate copies the first three from the intent. password and
     * rpassword are refilled from the inputs on each tap.
     */
    String userType = "";
    String mobile = "";
    String password = "";
    String rpassword = "";
    String verifyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_forgotpassword1);
        ButterKnife.bind(this);
        uiti();
        // All three extras come from ForgotPassword1Activity's successful verification. The intent
        // must carry extras, since getExtras() is used without a check.
        userType = getIntent().getExtras().getString("userType");
        mobile = getIntent().getExtras().getString("mobile");
        verifyCode = getIntent().getExtras().getString("verifyCode");

    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("找回密码");
        commonActionBar.setTitleColor(Color.WHITE);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.title_bg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void onViewClicked() {

        password = forgotpassword1Password.getText().toString().trim();
        rpassword = forgotpassword1Rpassword.getText().toString().trim();
        // Length is checked on the trimmed text before the match check. "12345" is rejected as too
        // short even when both fields agree, and 21 characters are rejected as too long.
        if (password.length() < 6 || password.length() > 20) {
            showToastMsg("请输入6-20位密码");
            return;
        }
        // Matching is exact and case-sensitive, after both fields are trimmed.
        if (!password.equals(rpassword)) {
            showToastMsg("两次输入的密码不一致");
            return;
        }
        SetPassword(userType, mobile, password, verifyCode);
    }

    private void SetPassword(String userType, String mobile, String password, String verifyCode) {
        SetPasswordTask task = new SetPasswordTask(this, userType, mobile, password, verifyCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {

            // On success the screen closes. On failure it stays open and shows the server's
            // message, so the user can correct the input and retry.
            @Override
            public void onSuccess(String response_obj) {
                showToastMsg("新密码设置成功");
                finish();
            }

            @Override
            public void onFailure(String code, String erroMsg) {
                showToastMsg(erroMsg);
            }

        });
        task.send(this);
    }

}
