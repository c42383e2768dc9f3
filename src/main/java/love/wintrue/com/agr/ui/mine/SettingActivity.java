/*
 * Runs the system settings screen: it shows the app version and cache size, opens the agreement
 * pages, clears the cache, flips a recommendation switch and handles logout. The generated view
 * binder fills the view fields during ButterKnife.bind in onCreate, and every clickable row
 * funnels into onViewClicked. Logout is a chain. The dialog's confirm button calls preLogin, whose
 * success clears the stored user and calls getToken on a new thread to open the RichAuth one-key
 * login page. A token from that page goes to httpRequestLogin, and the server's reply becomes the
 * new user before MainActivity starts.
 */
package love.wintrue.com.agr.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.ActivityManager;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.OneKeyLoginTask;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.login.LoginPasswordActivity;
import love.wintrue.com.agr.ui.login.LoginPhoneActivity;
import love.wintrue.com.agr.ui.login.ServiceLoginActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.FileCacheUtils;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are written by SettingActivity$$ViewBinder, so they must stay non-private
     * and keep these exact names and types.
     */
    CommonActionBar commonActionBar;
    LinearLayout settingUserAgreement;
    LinearLayout settingScreat;
    View linEditGestureLine;
    TextView settingAboutVersion;
    LinearLayout settingAbout;
    TextView settingClearBufferSize;
    LinearLayout settingClearBuffer;
    TextView settingLoginOut;
    LinearLayout settingClearCust;
    /**
     * Mirrors the recommendation switch. It starts true, so the first tap turns the switch off. It
     * is a plain field, so its value lives only in this activity instance.
     */
    private boolean checked = true;
    /**
     * Found with findViewById in uiti, not by the binder.
     */
    View setting_recom_cancle_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        uiti();

        settingAboutVersion.setText(MApplication.getInstance().getVersion());
        // If measuring the cache fails, the error is only printed, the size label keeps its layout
        // text, and the screen still opens.
        try {
            settingClearBufferSize.setText(FileCacheUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the action bar: the left button closes this screen, the title is set, the separator
     * line is hidden and the background is white.
     */
    private void uiti() {
        commonActionBar.setLeftImgBtn(v -> SettingActivity.this.finish());
        commonActionBar.setActionBarTitle("系统设置");
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white));

        setting_recom_cancle_img = findViewById(R.id.setting_recom_cancle_img);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the action by view id, and ids not listed do nothing. The two agreement rows both open
     * WebActivity and differ only in the web type they put in the bundle.
     */
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.setting_user_agreement:
                bundle = new Bundle();
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_USER_AGREEMENT);
                ActivityUtil.next(SettingActivity.this, WebActivity.class, bundle, false);
                break;
            case R.id.setting_screat:
                bundle = new Bundle();
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRIVACY_AGREEMENT);
                ActivityUtil.next(SettingActivity.this, WebActivity.class, bundle, false);
                break;
            case R.id.setting_clear_buffer://清除所有缓存数据
                FileCacheUtils.clearAllCache(getApplicationContext());
                // The label is set to a fixed "0M" after clearing rather than measured again.
                settingClearBufferSize.setText("0M");
                break;
            case R.id.setting_clear_cust:
                ActivityUtil.next(SettingActivity.this, AccountCancleActivity.class, false);
                break;
            case R.id.setting_login_out:
                showDialog();
                break;
            case R.id.setting_recom_cancle:
                // Each tap flips checked and swaps the image background. For example, starting
                // from true, a tap shows btn_green_off and sets false, and the next tap shows
                // btn_green_on and sets true.
                if (checked) {
                    setting_recom_cancle_img.setBackgroundResource(R.drawable.btn_green_off);
                    checked = false;
                    showToastMsg("你已关闭个性化推荐");
                } else {
                    setting_recom_cancle_img.setBackgroundResource(R.drawable.btn_green_on);
                    checked = true;
                    showToastMsg("你已打开个性化推荐");
                }
                break;
        }

    }

    /**
     * Created on the first showDialog call and reused after that. Its button listeners are set
     * again on every call.
     */
    private CommonAlertDialog mDialog;

    private void showDialog() {
        if (mDialog == null) {
            mDialog = new CommonAlertDialog(this);
        }
        mDialog.setTitle("退出登录");
        mDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(R.string.ensure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // preLogin only starts the request here. Its result arrives later through
                // PreLoginCallback, after the dialog has already been dismissed.
                preLogin();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    private void preLogin() {
        // Both outcomes clear the stored user, so the local session ends whether pre-login
        // succeeds or fails.
        RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                MApplication.getInstance().setUser(null);
                // getToken runs on this background thread after a 500 ms pause rather than on the
                // thread that delivered the callback.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        SystemClock.sleep(500);
                        getToken();
                    }
                }.start();
            }

            @Override
            public void onPreLoginFailure(String errorMsg) {
                RichLogUtil.e("预登录失败:" + errorMsg);
                MApplication.getInstance().setUser(null);
                // With the user already cleared, the phone-number login screen opens, and the
                // ActivityManager is then asked to finish the other activities.
                ActivityUtil.next(SettingActivity.this, LoginPhoneActivity.class, true);
                ActivityManager.getInstance().finishAllActivityExcept();
            }
        });
    }

    /**
     * Builds the look of the SDK's authorization page step by step, then passes the finished
     * config to RichAuth.login. The TokenCallback receives what the user does on that page. The
     * numeric sizes and offsets are passed to the builder as they stand.
     */
    private void getToken() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        /*
         * 设置自定义授权布局
         */
        builder.setAuthContentView(getContentView(this, R.layout.oauth_root_view2));
        builder.setStatusBar(Color.TRANSPARENT, true);
        builder.setFitsSystemWindows(false);
        builder.setNumberColor(Color.BLACK);
        builder.setNumberSize(25, true);
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY(250);
        builder.setLoginBtnBg(R.drawable.login_btn_bg);
        builder.setLoginBtnText("本机号码一键登录");
        builder.setLoginBtnTextSize(15);
        builder.setLoginBtnTextBold(false);
        builder.setLoginBtnWidth(350);
        builder.setLoginBtnHight(44);
        builder.setLoginBtnTextColor(Color.WHITE);
        builder.setLogBtnOffsetY(340);
        builder.setLogBtnMarginLeft(50);
        builder.setLogBtnMarginRight(50);
        // The agreement checkbox starts unticked. The check tip text and onCheckboxChecked below
        // are the prompts tied to it.
        builder.setProtocolSelected(false);
        builder.setCheckTipText("请勾选同意服务条款");//协议栏断言提示内容
        builder.setProtocol("用户协议", "https://www.baidu.com/");
        builder.setSecondProtocol("隐私政策", "https://www.baidu.com/");
        builder.setPrivacyContentText("阅读并同意$$运营商条款$$用户协议、隐私政策");//隐私条款内容
        builder.setPrivacyBookSymbol(true);//隐私协议是否添加书名号
        builder.setPrivacyAnimationBoolean(true);//是否显示扩大点击范围动画
        builder.setPrivacyColor(0xff0085d0, 0xff666666);//协议以及内容字体颜色
        builder.setPrivacyOffsetY(30);//隐私条款Y轴偏移
        builder.setPrivacyOffsetY_B(35);
        builder.setPrivacyMarginLeft(20);
        builder.setPrivacyMarginRight(30);
        builder.setPrivacyTextSize(12);
        builder.setClauseBaseColor(0xff666666);//隐私条款基础文字颜色
        builder.setClauseColor(0xff0085d0);//协议颜色
        builder.setIsGravityCenter(true);//checkbox与协议同向是否居中
        builder.setCheckBoxLocation(0);
        builder.setCheckBoxImageWidth(20);
        builder.setCheckBoxImageheight(20);

        builder.setPrivacyNavBgColor(Color.BLUE);//导航栏背景色
        builder.setPrivacyNavTextColor(Color.WHITE);//导航栏文字颜色
        builder.setPrivacyNavTextSize(15);//导航栏文字大小
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout);

        // With automatic closing turned off, the page is closed by this code: the failure callback
        // and the custom return button both call closeOauthPage.
        builder.setAutoClosAuthPage(false);

        builder.setAppLanguageType(0);//中英文切换


        UIConfigBuild configBuild = builder.build();
        // The config built above is handed to login together with the callback.
        RichAuth.getInstance().login(this, new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                RichLogUtil.e("onTokenSuccessResult");
                // Arguments are passed as (carrier, token), so the SDK token becomes mobile_token in
                // httpRequestLogin.
                httpRequestLogin(carrier, token);
            }

            @Override
            public void onTokenFailureResult(String s) {
                RichLogUtil.e("onTokenFailureResult" + s);
                // As when pre-login fails, the user goes on to phone-number login.
                RichAuth.getInstance().closeOauthPage();
                ActivityUtil.next(SettingActivity.this, LoginPhoneActivity.class, true);
            }

            @Override
            public void onOtherLoginWayResult() {
                RichLogUtil.e("使用其他方式登录回调");
                Toast.makeText(SettingActivity.this, "其他登录方式", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedListener() {
                RichLogUtil.e("返回按钮点击回调");
            }

            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件");
                showToastMsg("请先同意用户协议");
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                RichLogUtil.e("onLoginClickComplete");
            }

            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                RichLogUtil.e("onLoginClickStart");
            }

            // The checked flag is not read, so every change sets the same button style.
            // setLoginBtn receives the drawable's resource entry name, derived here from its id.
            @Override
            public void onCheckboxCheckedChange(boolean checked) {
                //更换登录按钮样式
                String cucc_button_type = getResources().getResourceEntryName(R.drawable.selector_button_cucc);
                RichAuth.getInstance().setLoginBtn(cucc_button_type);
            }
        }, configBuild);

        // This call runs as soon as login returns, not from inside any of the callbacks above.
        ActivityManager.getInstance().finishAllActivity();
    }


    /**
     * 添加自定义登录页相关布局
     */
    private View getContentView(Context context, int id) {
        // A full-size RelativeLayout is created only to supply layout params for inflation.
        // Because attachToRoot is false, the inflated root comes back on its own and the wrapper
        // is not used again.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The cast requires the root of the given layout to be a RelativeLayout.
        RelativeLayout view = (RelativeLayout) layoutInflater.inflate(id, relativeLayout, false);
        //返回按钮监听
        ImageView mReturnBtn = view.findViewById(R.id.cmcc_ouath_navi_return);
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });

        TextView stateText = view.findViewById(R.id.cmcc_ouath_state_text);
        //运营商类型 "1":中国移动 "2":中国联通 "3":中国电信
        String operatorType = RichAuth.getInstance().getOperatorType(this);
        // Any value other than "1", "2" or "3" falls to default and leaves the state text as the
        // layout defines it.
        switch (operatorType) {
            case "1":
                stateText.setText("手机认证服务由中国移动提供");
                break;
            case "2":
                stateText.setText("手机认证服务由中国联通提供");
                break;
            case "3":
                stateText.setText("手机认证服务由中国电信提供");
                break;
            default:
                break;
        }

        // Unlike the return button, this link and the service-staff link below open their login
        // screens without calling closeOauthPage.
        View textView = view.findViewById(R.id.cmcc_ouath_other_way);
        textView.setOnClickListener(new View.OnClickListener() {//密码登录
            @Override
            public void onClick(View v) {
                ActivityUtil.next(SettingActivity.this, LoginPasswordActivity.class);
            }
        });

        View textView1 = view.findViewById(R.id.cmcc_ouath_service);
        textView1.setOnClickListener(new View.OnClickListener() {//服务人员登录
            @Override
            public void onClick(View v) {
                ActivityUtil.next(SettingActivity.this, ServiceLoginActivity.class);
            }
        });

        return view;
    }

    /**
     * Sends the carrier and SDK token to the server through OneKeyLoginTask. The handler below
     * receives either the parsed User or a failure code and message.
     */
    private void httpRequestLogin(String carrier, String mobile_token) {
        OneKeyLoginTask task = new OneKeyLoginTask(this, carrier, mobile_token);
        task.setCallBack(true, new AbstractHttpResponseHandler<User>() {

            @Override
            public void onSuccess(User data) {

                // Only the listed fields are copied into a new User. Anything else in data is
                // dropped.
                User user = new User();
                user.setAccess_token(data.getAccess_token());
                user.setUsername(data.getUsername());
                user.setToken_type(data.getToken_type());
                user.setScope(data.getScope());
                user.setUserId(data.getUserId());
                user.setUserType(data.getUserType());
                user.setRefresh_token(data.getRefresh_token());
                user.setMobile(data.getMobile());
                user.setNewFarmer(data.getNewFarmer());

                // The new user is stored before finish and the MainActivity start, so the session
                // is already in place when the main screen opens.
                MApplication.getInstance().setUser(user);
                showToastMsg("登录成功");
                finish();
                ActivityUtil.next(SettingActivity.this, MainActivity.class);
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure only the server's message is shown, and no screen is opened or
                // closed.
                showToastMsg(message);
            }
        });
        task.send();
    }

}
