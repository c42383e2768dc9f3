/*
 * Runs the farmer phone-and-password login screen. onCreate binds the views through ButterKnife
 * and styles the action bar, and every tap on a bound control then arrives in onViewClicked, which
 * dispatches by view id. Two links open agreement pages in WebActivity, the eye icon toggles
 * password visibility, and two buttons open registration or password recovery. The login button
 * validates the input before httpRequestLogin sends a GetTokenTask. A successful response is
 * copied into a new User stored on MApplication, and the screen then moves to MainActivity.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rich.oauth.core.RichAuth;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetTokenTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

@ActivityConfig
public class LoginPasswordActivity extends BaseActivity {
    /**
     * The generated view binder fills these view fields during ButterKnife.bind, so they are null
     * until onCreate has run that call.
     */
    CommonActionBar commonActionBar;
    EditText loginpasswordPhone;
    EditText loginpasswordPassword;
    ImageView loginpasswordYanjin;
    TextView loginppasswordBtn1;
    TextView loginpasswordBtn2;
    TextView loginpasswordBtn3;
    CheckBox loginppasswordCheckbox;
    TextView loginppasswordTxtUser;
    TextView loginppasswordTxtScreate;
    /**
     * Set from the input boxes each time the login button is pressed, so they hold the last
     * submitted values rather than the live text.
     */
    String username;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_loginpassword);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout. uiti then relies on commonActionBar already being set.
        ButterKnife.bind(this);
        uiti();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("农户手机号登录");
        commonActionBar.setTitleColor(Color.WHITE);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(
                ContextCompat.getDrawable(LoginPasswordActivity.this, R.drawable.title_bg));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single entry point for all six bound click listeners. An id with no case here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginppassword_txt_user:
                Bundle bundle = new Bundle();
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_USER_AGREEMENT);
                ActivityUtil.next(LoginPasswordActivity.this, WebActivity.class, bundle, false);
                break;
            case R.id.loginppassword_txt_screate:
                Bundle bundle1 = new Bundle();
                bundle1.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRIVACY_AGREEMENT);
                ActivityUtil.next(LoginPasswordActivity.this, WebActivity.class, bundle1, false);
                break;
            case R.id.loginpassword_yanjin:
                // The icon's selected state records whether the password is shown. Unselected
                // means masked, so the first tap reveals the password and the next tap hides it
                // again.
                if (!loginpasswordYanjin.isSelected()) {
                    loginpasswordPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginpasswordYanjin.setSelected(true);
                    // Puts the cursor back at the end of the text after the transformation
                    // changes, so typing continues after the last character.
                    loginpasswordPassword.setSelection(loginpasswordPassword.length());
                } else {
                    loginpasswordPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginpasswordYanjin.setSelected(false);
                    loginpasswordPassword.setSelection(loginpasswordPassword.length());
                }
                break;
            case R.id.loginppassword_btn1:
                // The checks run in order and stop at the first failure: empty phone, empty
                // password, fast repeat click, mobile-number format, then the agreement checkbox.
                // For example, a filled phone with an empty password shows the password prompt and
                // sends nothing. Only input that passes every check reaches httpRequestLogin.
                username = loginpasswordPhone.getText().toString();
                password = loginpasswordPassword.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    showToastMsg("请输入账号");
                } else if (TextUtils.isEmpty(password)) {
                    showToastMsg("请输入密码");
                } else if (Util.isFastDoubleClick())
                    return;
                else if (Util.isValidMobileNumber(username)) {
                    if (loginppasswordCheckbox.isChecked()) {
                        httpRequestLogin(username, password);
                    } else {
                        showToastMsg("请先同意用户协议和隐私协议");
                        return;
                    }
                } else {
                    showToastMsg("请输入正确的手机号码");
                }
                break;

            case R.id.loginpassword_btn2:
                ActivityUtil.next(LoginPasswordActivity.this, RegisterActivity.class);
                break;
            case R.id.loginpassword_btn3:
                Bundle bundle2 = new Bundle();
                // Passes userType as the string "0" in the bundle for ForgotPassword1Activity.
                bundle2.putString("userType", "0");
                ActivityUtil.next(LoginPasswordActivity.this, ForgotPassword1Activity.class,bundle2, false);
                break;
        }
    }


    //登录接口
    private void httpRequestLogin(String username, String password) {
        // The literal "farmer" goes to GetTokenTask together with the typed phone and password.
        // The task starts only at send, after the callback has been attached.
        GetTokenTask getTokenTask = new GetTokenTask(LoginPasswordActivity.this, "farmer", username, password);
        getTokenTask.setCallBack(true, new AbstractHttpResponseHandler<User>() {
            @Override
            public void onSuccess(User mUser) {
                // Builds a fresh User from the response fields instead of storing the response
                // object itself. The mobile field comes from the phone number the user typed, not
                // from the response.
                User user = new User();
                user.setAccess_token(mUser.getAccess_token());
                user.setUsername(mUser.getUsername());
                user.setToken_type(mUser.getToken_type());
                user.setScope(mUser.getScope());
                user.setUserId(mUser.getUserId());
                user.setUserType(mUser.getUserType());
                user.setRefresh_token(mUser.getRefresh_token());
                user.setMobile(username);
                user.setNewFarmer(mUser.getNewFarmer());
                user.setLongitude(mUser.getLongitude());
                user.setLatitude(mUser.getLatitude());
                // The new User is stored on MApplication before MainActivity is started, so it is
                // already in place when that screen opens.
                MApplication.getInstance().setUser(user);
                showToastMsg("登录成功");
                // Also closes the RichAuth authorization page before starting MainActivity.
                RichAuth.getInstance().closeOauthPage();
                ActivityUtil.next(LoginPasswordActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(String code, String mess) {
                // On failure the server message is shown and the screen stays open, so the user
                // can edit the fields and press login again.
                showToastMsg(mess);
            }
        });
        getTokenTask.send(this);
    }
}
