/*
 * Launch screen that decides where the app goes after a cold start. onCreate resets the user's
 * location, records the start time, saves the screen size once, and then either shows the privacy
 * dialog (guide not yet shown) or calls toUpGuide directly. toUpGuide schedules toMain so the
 * splash lasts about three seconds from onCreate. toMain sends a first launch to the guide, a user
 * with a stored access token to MainActivity, and anyone else into the carrier one-key login. That
 * login runs preLogin, then getToken with an authorization page partly built by getContentView,
 * and hands the returned carrier and token to httpRequestLogin, which stores the User the server
 * sends back before moving on.
 */
package love.wintrue.com.agr.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;

import de.greenrobot.event.EventBus;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.config.PreferenceConfig;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.OneKeyLoginTask;
import love.wintrue.com.agr.ui.login.LoginPasswordActivity;
import love.wintrue.com.agr.ui.login.LoginPhoneActivity;
import love.wintrue.com.agr.ui.login.PerfectUserActivity;
import love.wintrue.com.agr.ui.login.ServiceLoginActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.DensityUtil;
import love.wintrue.com.agr.widget.dialog.CommonSecretDialog;
import love.wintrue.com.agr.widget.home.PowerPop;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    // bound by SplashActivity$$ViewBinder
    RelativeLayout rlContainer;

    /**
     * Set by showPop, which replaces it with a new popup on every call.
     */
    PowerPop powerPop;
    /**
     * Created on the first showDialog call and reused after that.
     */
    private CommonSecretDialog mDialog;
    /**
     * Minimum splash time in milliseconds, counted from mInitTime rather than from when toUpGuide
     * runs.
     */
    private final int SPLASH_TIME_DELAY = 3000;
    /**
     * Set in onCreate after the task-root check; toUpGuide subtracts it from the current time to
     * get the remaining delay.
     */
    private long mInitTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it closes at once, and none of the
        // start-up steps below run.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The user is handed back to setUser after clearLocationNow, so the application holds the
        // changed object from here on.
        User user = MApplication.getInstance().getUser_2();
        user.clearLocationNow();
        MApplication.getInstance().setUser(user);
        mInitTime = System.currentTimeMillis();

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);


        // The screen size is saved only when nothing is stored yet, as width_height; a 1080 by
        // 2340 screen gives "1080_2340".
        if (TextUtils.isEmpty(MApplication.getInstance().getDisplay_2())) {
            StringBuilder sb = new StringBuilder();
            sb.append(DensityUtil.getScreenWidth(this)).append("_");
            sb.append(DensityUtil.getScreenHeight(this));
            MApplication.getInstance().setDisplay(sb.toString());
        }
        // If the guide has not been shown yet, the privacy dialog must be accepted before the
        // timer starts; otherwise the timer starts now.
        if (!PreferenceConfig.isShowGuide()) {
            showDialog();
        } else {
            toUpGuide();
        }
    }


    /**
     * Posts the start-up event on the default EventBus and schedules toMain so the splash ends
     * SPLASH_TIME_DELAY after mInitTime. Called 400 ms after onCreate, it waits 2600 ms. If more
     * than 3000 ms have passed, for example while the dialog was open, the delay is negative and
     * toMain runs as soon as the looper is free.
     */
    private void toUpGuide() {
        EventBus.getDefault().post(new MessageEvent("MESSAGE_INTI"));
        long nowTime = System.currentTimeMillis();
        // Handler() uses the calling thread's looper; both callers, onCreate and the dialog's
        // click listener, run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toMain();
            }
        }, SPLASH_TIME_DELAY - (nowTime - mInitTime));
    }

    /**
     * Has three exits. A first launch goes to FirstGuideActivity and marks the guide as shown. A
     * user with a stored access token goes to MainActivity. Anyone else enters one-key login
     * through preLogin.
     */
    private void toMain() {
        if (!PreferenceConfig.isShowGuide()) {
            ActivityUtil.next(this, FirstGuideActivity.class, true);
            // Once this is set, later launches skip both the privacy dialog and the guide, because
            // onCreate then calls toUpGuide directly.
            PreferenceConfig.shownGuide();
        } else {
            if (TextUtils.isEmpty(MApplication.getInstance().getUser_2().getAccess_token())) {
                preLogin();
            } else {
                ActivityUtil.next(this, MainActivity.class, true);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the Wi-Fi hint appears each time the splash returns to the
        // front while Wi-Fi is off.
        if (!MApplication.getInstance().isWifiConnectNetWork()) {
            showToastMsg("为了您更好的浏览体验，请切换至wifi状态");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event exits the whole application; repeats from a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            MApplication.getInstance().exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super sets rlContainer to null through the view binder.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * On pre-login success, getToken is called on a new thread after a 500 ms pause. On failure,
     * the user is sent to phone-number login and the splash closes.
     */
    private void preLogin() {
        RichAuth.getInstance().preLogin(SplashActivity.this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                // 稍作等待后再请求授权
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
            public void onPreLoginFailure(String error) {
                RichLogUtil.e("预登录失败:" + error);
                ActivityUtil.next(SplashActivity.this, LoginPhoneActivity.class, true);
            }
        });
    }

    /**
     * Configures the authorization page and starts one-key login; the callbacks below handle the
     * token and the page's buttons.
     */
    private void getToken() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        // 授权页背景图
        builder.setAuthContentView(getContentView(SplashActivity.this, R.layout.oauth_root_view2));
        //状态栏
        builder.setStatusBar(Color.TRANSPARENT, true);
        builder.setFitsSystemWindows(false);

        //设置手机号字体颜色、字号
        builder.setNumberColor(Color.BLACK);
        builder.setNumberSize(25, true);

        //自定义手机号的偏移量
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY(250);
        //自定义登录按钮的样式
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
        //默认不勾选checkbox
        builder.setProtocolSelected(false);
        builder.setCheckTipText("请勾选同意服务条款");
        //协议1名字，协议1url
        builder.setProtocol("用户协议", "https://farmapp.example/#/user-agreement");
        //协议2名字，协议2url
        builder.setSecondProtocol("隐私政策", "https://farmapp.example/#/privacy-agreement");
        //协议前文字 协议后文字
        builder.setPrivacyContentText("阅读并同意$$运营商条款$$用户协议隐私政策");
        //是否显示书名号
        builder.setPrivacyBookSymbol(true);
        //协议点击出现动画
        builder.setPrivacyAnimationBoolean(true);


        //协议文字颜色新出，协议文字颜色
        builder.setPrivacyColor(0xFF0085D0, 0xFF666666);
        //隐私协议距离底部的高度
        builder.setPrivacyOffsetY(30);
        builder.setPrivacyOffsetY_B(35);
        //协议文字左边距
        builder.setPrivacyMarginLeft(20);
        //协议文字右边距
        builder.setPrivacyMarginRight(30);
        //协议文字字体大小
        builder.setPrivacyTextSize(12);

        //#666666 设置协议框基础字体颜色
        builder.setClauseBaseColor(0xFF666666);
        //#0085D0 设置协议框链接处字体颜色
        builder.setClauseColor(0xFF0085D0);
        //协议文字是否居中对齐
        builder.setIsGravityCenter(true);

        //复选框是否在第一行
        builder.setCheckBoxLocation(0);

        //复选框尺寸
        builder.setCheckBoxImageWidth(20);
        builder.setCheckBoxImageheight(20);

        //设置协议页导航栏背景颜色、字体颜色
        builder.setPrivacyNavBgColor(0xFF0000FF);
        builder.setPrivacyNavTextColor(0xFFFFFFFF);
        //设置协议页导航栏字体大小
        builder.setPrivacyNavTextSize(15);

        //自定义协议页返回控件布局文件
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout);




        //授权页不自动关闭
        builder.setAutoClosAuthPage(false);

        //app 语言
        builder.setAppLanguageType(0);


        // Because the page does not close itself, onTokenFailureResult and the custom return
        // button close it with closeOauthPage; on success the page is not closed here, and only
        // the server request starts.
        UIConfigBuild uiConfigBuild = builder.build();
        RichAuth.getInstance().login(SplashActivity.this, new TokenCallback() {

            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                RichLogUtil.e("token-------:" + token);
                // httpRequestLogin receives the carrier as its first argument and the token
                // as its second.
                httpRequestLogin(carrier, token);

            }

            @Override
            public void onTokenFailureResult(String error) {
                RichLogUtil.e("onTokenFailureResult" + error);
                // As when pre-login fails, the user goes on to phone-number login.
                RichAuth.getInstance().closeOauthPage();
                ActivityUtil.next(SplashActivity.this, LoginPhoneActivity.class, true);
            }

            @Override
            public void onOtherLoginWayResult() {
                RichLogUtil.e("使用其他方式登录回调");
                // Only logs and shows a toast; the other-way button added in getContentView is
                // what actually opens password login.
                Toast.makeText(SplashActivity.this, "其他登录方式", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedListener() {
                // Back on the authorization page is only logged; the splash does not navigate.
                RichLogUtil.e("返回按钮点击回调");
            }

            @Override
            public void onCheckboxChecked(Context context, JSONObject py) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件");
                showToastMsg("请先同意用户协议");
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject py) {
                RichLogUtil.e("onLoginClickComplete");
            }

            @Override
            public void onLoginClickStart(Context context, JSONObject py) {
                RichLogUtil.e("onLoginClickStart");
            }

            @Override
            public void onCheckboxCheckedChange(boolean isChecked) {
                // Whenever the box changes, the login button is set by the entry name of
                // selector_button_cucc, the same name whether it is checked or unchecked.
                String loginBtn = getResources().getResourceEntryName(R.drawable.selector_button_cucc);
                RichAuth.getInstance().setLoginBtn(loginBtn);
            }
        }, uiConfigBuild);

    }

    /**
     * Builds the custom part of the authorization page. It is inflated with rl_root only for
     * layout params and not attached; contentView is what gets returned.
     */
    private View getContentView(Context context, int layout) {
        //授权按钮布局加入授权页构建中(适用于其他方式登录按钮等自定义控件)
        final RelativeLayout rl_root = new RelativeLayout(context);
        rl_root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(layout, rl_root, false);
        ImageView cmcc_ouath_navi_return = contentView.findViewById(R.id.cmcc_ouath_navi_return);
        cmcc_ouath_navi_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭授权页面
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });
        TextView text = contentView.findViewById(R.id.cmcc_ouath_state_text);
        // The SDK's operator code becomes a flag: "1" gives 0, "2" gives 1, "3" gives 2, and
        // anything else gives -1. Flag -1 matches no case in the next switch, so the label keeps
        // the text from the layout.
        String operatorType = RichAuth.getInstance().getOperatorType(this);
        int flag;
        switch (operatorType) {
            case "1":
                flag = 0;
                break;
            case "2":
                flag = 1;
                break;
            case "3":
                flag = 2;
                break;
            default:
                //默认
                flag = -1;
                break;
        }
        switch (flag) {
            case 0:
                //中国移动:
                text.setText("手机认证服务由中国移动提供");
                break;
            case 1:
                //中国联通:
                text.setText("手机认证服务由中国联通提供");
                break;
            case 2:
                //中国电信:
                text.setText("手机认证服务由中国电信提供");
                break;
        }


        //添加其他方式登录按钮
        View ouathothewayitem = contentView.findViewById(R.id.cmcc_ouath_other_way);
        // Uses the two-argument ActivityUtil.next, unlike the exits in toMain, and leaves the
        // authorization page open.
        ouathothewayitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.next(SplashActivity.this, LoginPasswordActivity.class);
            }
        });
        // 联系客服
        View cmcc_ouath_service = contentView.findViewById(R.id.cmcc_ouath_service);
        // Like the other-way button, this opens its screen without closing the authorization page.
        cmcc_ouath_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.next(SplashActivity.this, ServiceLoginActivity.class);
            }
        });


        return contentView;
    }

    //    登录
    private void httpRequestLogin(String carrier, String mobile_token) {
        // carrier and mobile_token come straight from onTokenSuccessResult, and setCallBack gets
        // true as its first argument.
        OneKeyLoginTask task = new OneKeyLoginTask(this, carrier, mobile_token);
        task.setCallBack(true, new AbstractHttpResponseHandler<User>() {
            @Override
            public void onSuccess(User data) {
                // A fresh User is filled field by field, so nothing from the previous user object
                // carries over. The mobile is the one the server answers with.
                User newUser = new User();
                newUser.setAccess_token(data.getAccess_token());
                newUser.setUsername(data.getUsername());
                newUser.setToken_type(data.getToken_type());
                newUser.setScope(data.getScope());
                newUser.setUserId(data.getUserId());
                newUser.setUserType(data.getUserType());
                newUser.setRefresh_token(data.getRefresh_token());
                newUser.setMobile(data.getMobile());
                newUser.setLatitude(data.getLatitude());
                newUser.setLongitude(data.getLongitude());
                newUser.setNewFarmer(data.getNewFarmer());
                MApplication.getInstance().setUser(newUser);

                showToastMsg("登录成功");
                // The splash is finished before the next screen is started; the following next
                // call still uses this activity as its context.
                finish();
                // Only the exact string "true" leads to PerfectUserActivity; any other value goes
                // to MainActivity.
                if (data.getNewFarmer().equals("true"))
                    ActivityUtil.next(SplashActivity.this, PerfectUserActivity.class, true);
                else
                    ActivityUtil.next(SplashActivity.this, MainActivity.class);
            }

            @Override
            public void onFailure(String error, String msg) {
                // On failure the server message is shown and nothing navigates, so the user stays
                // where the login left them.
                showToastMsg(msg);
            }
        });
        task.send();
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = new CommonSecretDialog(SplashActivity.this);
        }
        mDialog.setTitle("个人信息保护指引");
        mDialog.setMessage("丰云农服用户协议和隐私政策\n" +
                "欢迎使用丰云农服\n" +
                "1.为了更好地提供知识和服务，我们会根据您使用服务的具体功能需要,收集必要的用户信息(如存储，设备信息，电话等相关权限);\n" +
                "2.请您认真阅读《用户协议》和《隐私政策》,了解我们申请使用相关权限的情况，以及对您个人隐私的保护措施；");
        // Declining dismisses the dialog and closes the splash without starting the timer, so this
        // launch goes no further.
        mDialog.setNegativeButton(R.string.nagreen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        mDialog.setPositiveButton(R.string.agreen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting starts the timer. Because the delay is measured from mInitTime, time
                // spent reading the dialog counts toward the three seconds, and toMain then opens
                // the guide.
                toUpGuide();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Builds a new PowerPop for msg on each call and shows it at the top centre of the given
     * container, offset 20 downward.
     */
    private void showPop(RelativeLayout rlContainer, String msg) {
        powerPop = new PowerPop(this, msg);
        powerPop.showAtLocation(rlContainer, Gravity.TOP | Gravity.CENTER, 0, 20);
    }
}
