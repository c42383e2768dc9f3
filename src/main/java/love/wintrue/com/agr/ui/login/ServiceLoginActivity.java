/*
 * Runs the login screen for the "dealer" account type. onCreate binds the views, styles the action
 * bar and asks the server for configuration, whose service line number is kept for the
 * become-dealer dialog. Taps arrive in onViewClicked, which toggles password visibility or
 * validates the typed phone and password before requesting a token. It can also open the dialog,
 * the forgotten-password flow or one of the two agreement pages. A successful login copies the
 * token response into a new User, stores it on the application and moves to MainActivity.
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
import love.wintrue.com.agr.bean.ConfigInfoBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.GetConfigInfoTask;
import love.wintrue.com.agr.http.task.GetTokenTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BecomeDealerDialog;

@ActivityConfig
public class ServiceLoginActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    EditText serviceloginPhone;
    EditText serviceloginPassword;
    ImageView serviceloginYanjin;
    TextView serviceloginBtn1;
    TextView serviceloginBtn2;
    TextView serviceloginBtn3;
    CheckBox serviceloginCheckbox;
    TextView serviceloginTxtUser;
    TextView serviceloginTxtScreate;

    /**
     * These hold the values read on the last login tap; the login callback uses its own final
     * parameter for the mobile number.
     */
    String username, password;
    BecomeDealerDialog mDialog;
    /**
     * Null until the config request succeeds; afterwards it holds either the server's value or the
     * fixed fallback.
     */
    String serviceLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since the binder looks the views up in
        // it, and binding must come before uiti, which uses commonActionBar.
        super.setContentView(R.layout.activity_servicelogin);
        ButterKnife.bind(this);
        uiti();
        // Sent at creation so serviceLine is normally known before the user opens the dealer
        // dialog; if the dialog opens first, it is built with a null number.
        httpRequestConfigInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void uiti() {
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarTitle("服务商登录");
        commonActionBar.setTitleColor(Color.WHITE);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this,R.drawable.title_bg));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.servicelogin_yanjin:
                // The eye icon's selected state mirrors whether the password is shown: unselected
                // means masked, so one tap reveals the text and selects the icon, and the next
                // masks it and deselects the icon.
                if (!serviceloginYanjin.isSelected()) {//显示密码
                    serviceloginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    serviceloginYanjin.setSelected(true);
                    // Places the cursor after the last character once the transformation changes.
                    serviceloginPassword.setSelection(serviceloginPassword.length());
                } else {//隐藏密码
                    serviceloginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    serviceloginYanjin.setSelected(false);
                    serviceloginPassword.setSelection(serviceloginPassword.length());
                }

                break;
            case R.id.servicelogin_btn1:
                username = serviceloginPhone.getText().toString();
                password = serviceloginPassword.getText().toString();
                // Checks run in order and the first failure ends the tap: empty account, empty
                // password, a fast double click (dropped with no message), a phone number Util
                // rejects, then an unchecked agreement box. For example, a blank account with a
                // valid password only shows the account prompt.
                if (TextUtils.isEmpty(username)) {
                    showToastMsg("请输入账号");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showToastMsg("请输入密码");
                    return;
                } else if (Util.isFastDoubleClick()) {
                    return;
                } else if (!Util.isValidMobileNumber(username)) {
                    showToastMsg("请输入正确的手机号码");
                    return;
                } else if (!serviceloginCheckbox.isChecked()) {
                    showToastMsg("请先同意用户协议和隐私协议");
                    return;
                }
                httpRequestLogin(username, password);
                break;
            case R.id.servicelogin_btn2:
                showDialog();
                break;
            case R.id.servicelogin_btn3:
                Bundle bundle = new Bundle();
                bundle.putString("userType", "1"); //服务商为1
                ActivityUtil.next(ServiceLoginActivity.this, ForgotPassword1Activity.class, bundle, false);
                break;
            case R.id.servicelogin_txt_user:
                Bundle bundle2 = new Bundle();
                bundle2.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_USER_AGREEMENT);
                ActivityUtil.next(ServiceLoginActivity.this, WebActivity.class, bundle2, false);
                break;
            case R.id.servicelogin_txt_screate:
                Bundle bundle3 = new Bundle();
                bundle3.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRIVACY_AGREEMENT);
                ActivityUtil.next(ServiceLoginActivity.this, WebActivity.class, bundle3, false);
                break;
        }
    }

    //成为经销商
    private void showDialog() {
        // The dialog is built once and reused, and it keeps the serviceLine held at its first
        // opening, until the config answer drops it to be built again with the number.
        if (mDialog == null) {
            mDialog = new BecomeDealerDialog(this,serviceLine);
            // The lambda reads the serviceLine field at tap time, so it dials the current value
            // even when the dialog was built with an older one.
            mDialog.setCallListener(v -> Util.callPhone(ServiceLoginActivity.this,serviceLine));
            mDialog.setBeDealerListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.next(ServiceLoginActivity.this,DealerAddActivity.class);
                }
            });
        }
        mDialog.show();
    }

private void httpRequestConfigInfo(){
    GetConfigInfoTask task = new GetConfigInfoTask(this);
    task.setCallBack(false, new AbstractHttpResponseHandler<ConfigInfoBean>() {

        @Override
        public void onSuccess(ConfigInfoBean configInfo) {
            // TextUtils.isEmpty treats null and empty alike, so a missing or blank service line
            // takes the fixed fallback number.
            if(!TextUtils.isEmpty(configInfo.getServiceLine())){
                serviceLine = configInfo.getServiceLine();
            }else{
                serviceLine = "400-000-0000";
            }
            mDialog = null;
        }

        @Override
        public void onFailure(String code, String msg) {
            showToastMsg(msg);
        }
    });
    task.send(this);
}

    private void httpRequestLogin(final String username, final String pwd) {
        // Sends the fixed account type "dealer" along with the typed credentials.
        GetTokenTask task = new GetTokenTask(this, "dealer", username, pwd);
        task.setCallBack(true, new AbstractHttpResponseHandler<User>() {

            @Override
            public void onSuccess(User data) {
                // Builds a fresh User from the response fields, but takes the mobile number from
                // the typed username rather than from the response.
                User user = new User();
                user.setAccess_token(data.getAccess_token());
                user.setUsername(data.getUsername());
                user.setToken_type(data.getToken_type());
                user.setScope(data.getScope());
                user.setUserId(data.getUserId());
                user.setUserType(data.getUserType());
                user.setRefresh_token(data.getRefresh_token());
                user.setMobile(username);
                user.setLongitude(data.getLongitude());
                user.setLatitude(data.getLatitude());
                user.setNewFarmer(data.getNewFarmer());

                // Stored through MApplication.getInstance() before navigating, so it is set by the
                // time MainActivity is started.
                MApplication.getInstance().setUser(user);

                showToastMsg("登录成功");
                // Asks RichAuth to close its authorization page before moving on.
                RichAuth.getInstance().closeOauthPage();
                ActivityUtil.next(ServiceLoginActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed login only shows the server's message; the entered text stays for
                // another try.
                showToastMsg(msg);
            }
        });
        task.send(this);
    }
}
