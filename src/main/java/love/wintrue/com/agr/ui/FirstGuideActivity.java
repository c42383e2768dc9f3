/*
 * Shows four guide images in a pager and, when the last page is tapped, either opens the main
 * screen if the stored user has an access token or starts one-tap carrier login through RichAuth.
 * The login path runs preLogin, then after a short delay getToken, which builds a custom
 * authorization page and calls login. A token success hands carrier and token to httpRequestLogin,
 * which stores the returned user and opens MainActivity. Pre-login or token failure falls back to
 * phone-number login, and the custom page offers password and service login links.
 */
package love.wintrue.com.agr.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.OneKeyLoginTask;
import love.wintrue.com.agr.ui.login.LoginPasswordActivity;
import love.wintrue.com.agr.ui.login.LoginPhoneActivity;
import love.wintrue.com.agr.ui.login.ServiceLoginActivity;
import love.wintrue.com.agr.utils.ActivityUtil;

import org.json.JSONObject;

public class FirstGuideActivity extends BaseActivity {

    /**
     * Package-private so FirstGuideActivity$$ViewBinder can assign it during ButterKnife.bind; it
     * is null again after unbind in onDestroy.
     */
    ViewPager viewPager;
    private GuidePageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_guide);
        // Must come after setContentView, because the binder looks up guide_vp in the inflated
        // layout and fails when it is absent.
        ButterKnife.bind(this);
        // List order is page order; the adapter treats index 3, the fourth image here, as the page
        // whose tap calls next().
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.guide_page_1);
        images.add(R.drawable.guide_page_2);
        images.add(R.drawable.guide_page_3);
        images.add(R.drawable.guide_page_4);
        adapter = new GuidePageAdapter(images);
        viewPager.setAdapter(adapter);
        adapter.setOnClickNextListener(view -> {
            next();
        });
    }

    private void next() {
        // A null or empty access token means no logged-in user, so one-tap login starts; any
        // non-empty token skips straight to MainActivity.
        String token = MApplication.getInstance().getUser_2().getAccess_token();
        if (TextUtils.isEmpty(token)) {
            preLogin();
        } else {
            ActivityUtil.next(this, MainActivity.class, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the viewPager reference set by the binder.
        ButterKnife.unbind(this);
    }

    private void preLogin() {
        // getToken is only reached through a successful pre-login; a failed pre-login sends the
        // user to phone-number login instead.
        RichAuth.getInstance().preLogin(this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                RichLogUtil.e("预登录成功");
                // The 500 ms wait runs on a new thread so the callback's thread is not blocked,
                // which also means getToken runs on that worker thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        //延时后再获取token
                        SystemClock.sleep(500);
                        getToken();
                    }
                }.start();
            }

            @Override
            public void onPreLoginFailure(String msg) {
                RichLogUtil.e("预登录失败:" + msg);
                ActivityUtil.next(FirstGuideActivity.this, LoginPhoneActivity.class, true);
            }
        });
    }


    /**
     * Every builder setter has to run before build(), because only the built config is handed to
     * login along with the callback.
     */
    private void getToken() {
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        //设置一键登录页自定义的布局和点击事件在此处
        View oauthRootView = getContentView(this, R.layout.oauth_root_view2);
        builder.setAuthContentView(oauthRootView);
        //设置状态栏
        builder.setStatusBar(Color.TRANSPARENT, true);
        builder.setFitsSystemWindows(false);

        //设置号码栏字体颜色
        builder.setNumberColor(Color.BLACK);
        //设置号码栏字体大小
        builder.setNumberSize(25, true);
        //设置号码控件的X偏移
        builder.setNumberOffsetX(0);
        //设置号码控件的Y偏移
        builder.setNumFieldOffsetY(250);

        //设置登录按钮背景
        builder.setLoginBtnBg(R.drawable.login_btn_bg);
        //设置登录文字
        builder.setLoginBtnText("本机号码一键登录");
        //设置登录文字大小
        builder.setLoginBtnTextSize(15);
        //设置登录文字是否加粗
        builder.setLoginBtnTextBold(false);
        //设置登录按钮宽度
        builder.setLoginBtnWidth(350);
        //设置登录按钮高度
        builder.setLoginBtnHight(44);
        //设置登录按钮字体颜色
        builder.setLoginBtnTextColor(Color.WHITE);
        //设置logBtn在Y轴方向上的偏移量
        builder.setLogBtnOffsetY(340);
        //设置logBtn左边距
        builder.setLogBtnMarginLeft(50);
        //设置logBtn右边距
        builder.setLogBtnMarginRight(50);


        //设置是否默认勾选  true：默认勾选   false：默认不勾选
        builder.setProtocolSelected(false);
        //设置协议未勾选的提示Text
        builder.setCheckTipText("请勾选同意服务条款");
        //隐私条款一
        builder.setProtocol("用户协议", "https://agro.example/#/user-agreement");
        //隐私条款二
        builder.setSecondProtocol("隐私政策", "https://agro.example/#/privacy-agreement");

        //设置隐私条款页面内容title的字符串文字内容
        builder.setPrivacyContentText("阅读并同意$$运营商条款$$用户协议、隐私政策");
        //设置隐私条款文字书名号的tag标志    开关
        builder.setPrivacyBookSymbol(true);
        //设置点击隐私条款时是否显示渐变动画
        builder.setPrivacyAnimationBoolean(true);
        //设置隐私条款文字颜色及协议文字颜色
        builder.setPrivacyColor(0XFF0085D0, 0XFF666666);
        //设置隐私条款偏移量Y
        builder.setPrivacyOffsetY(30);
        //设置隐私条款Y轴偏移
        builder.setPrivacyOffsetY_B(35);
        //设置隐私条款左边距
        builder.setPrivacyMarginLeft(20);
        //设置隐私条款右边距
        builder.setPrivacyMarginRight(30);
        //设置隐私条款文字大小
        builder.setPrivacyTextSize(12);


        //设置基础色
        builder.setClauseBaseColor(0XFF666666);
        //设置服务协议颜色
        builder.setClauseColor(0XFF0085D0);

        //设置隐私条款文字对齐方式
        builder.setIsGravityCenter(true);
        //设置勾选框的位置
        builder.setCheckBoxLocation(0);
        //设置CheckBox 图片宽度
        builder.setCheckBoxImageWidth(20);
        //设置CheckBox 图片高度
        builder.setCheckBoxImageheight(20);

        //设置协议二次确认页面的导航栏背景色
        builder.setPrivacyNavBgColor(Color.BLUE);
        //设置协议二次确认页面的导航栏标题颜色
        builder.setPrivacyNavTextColor(Color.WHITE);
        //设置协议二次确认页面的导航栏标题字体大小
        builder.setPrivacyNavTextSize(15);
        //设置协议二次确认页面的导航栏布局
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.title_layout);


        //设置一键登录页面是否自动销毁
        //true:自动销毁
        //false:不销毁
        builder.setAutoClosAuthPage(false);
        //设置APP当前语言
        builder.setAppLanguageType(0);

        UIConfigBuild mUIConfig = builder.build();

        // Only token success, token failure, the other-login-way result, the checkbox prompt and
        // the checkbox change do more than log; the remaining callbacks only write a log line.
        RichAuth.getInstance().login(this, new TokenCallback() {

            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                RichLogUtil.e("token-------:" + token);
                // The order is reversed against the callback: the carrier goes first, and the
                // token goes into the parameter named mobileToken.
                httpRequestLogin(carrier,token);
            }

            @Override
            public void onTokenFailureResult(String msg) {
                // As when pre-login fails, the user goes on to phone-number login.
                RichLogUtil.e("onTokenFailureResult" + msg);
                // The authorization page is closed before moving on, since it does not close
                // itself with auto-close turned off.
                RichAuth.getInstance().closeOauthPage();
                ActivityUtil.next(FirstGuideActivity.this, LoginPhoneActivity.class, true);
            }

            @Override
            public void onOtherLoginWayResult() {
                RichLogUtil.e("使用其他方式登录回调");
                // Only shows a toast; switching to another login screen is done by the click
                // listeners in getContentView.
                Toast.makeText(FirstGuideActivity.this,"其他登录方式",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBackPressedListener() {
                // The back press is only logged; the authorization page is not closed here.
                RichLogUtil.e("返回按钮点击回调");
            }


            @Override
            public void onCheckboxChecked(Context context, JSONObject dataObj) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件");
                // Prompts the user to accept the user agreement each time this callback fires.
                showToastMsg("请先同意用户协议");
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject dataObj) {
                RichLogUtil.e("onLoginClickComplete");
            }

            @Override
            public void onLoginClickStart(Context context, JSONObject dataObj) {
                RichLogUtil.e("onLoginClickStart");
            }

            @Override
            public void onCheckboxCheckedChange(boolean checked) {
                // Passes the drawable's resource entry name, not its id, to setLoginBtn; the
                // checked flag is not consulted, so every change sets the same button background.
                String name = FirstGuideActivity.this.getResources().getResourceEntryName(R.drawable.selector_button_cucc);
                RichAuth.getInstance().setLoginBtn(name);
            }
        }, mUIConfig);
    }


    /*
     * 构建授权页的自定义布局
     */
    private View getContentView(Context context, int layoutResId) {
        // This layout only serves as the parent for inflate with attachToRoot false, so the root's
        // layout params are built for a RelativeLayout while the returned view stays unattached,
        // ready for setAuthContentView.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout's root must be a RelativeLayout, otherwise this cast throws.
        RelativeLayout contentView = (RelativeLayout) layoutInflater.inflate(layoutResId, relativeLayout, false);
        ImageView iv = contentView.findViewById(R.id.cmcc_ouath_navi_return);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });

        // The operator code is mapped to a state: for example "2" gives state 1 and the second
        // carrier message. Any other code gives -1, which matches no case below, so the text from
        // the layout is left as it is.
        int state = -1;
        TextView mTextView=contentView.findViewById(R.id.cmcc_ouath_state_text);
        String code=RichAuth.getInstance().getOperatorType(this);
        switch (code) {
            case "1":
                state = 0;
                break;

            case "2":
                state = 1;
                break;

            case "3":
                state = 2;
                break;

            default:
                state = -1;
                break;
        }

        switch (state) {
            case 0:
                mTextView.setText("手机认证服务由中国移动提供");
                break;
            case 1:
                mTextView.setText("手机认证服务由中国联通提供");
                break;
            case 2:
                mTextView.setText("手机认证服务由中国电信提供");
                break;
        }

        final View tv = contentView.findViewById(R.id.cmcc_ouath_other_way);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password login without calling closeOauthPage, unlike the return button.
                ActivityUtil.next(FirstGuideActivity.this,LoginPasswordActivity.class);
            }
        });

        final View tvother = contentView.findViewById(R.id.cmcc_ouath_service);
        tvother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ActivityUtil.next(FirstGuideActivity.this,ServiceLoginActivity.class);
            }
        });

        return contentView;
    }


    /**
     * Sends the carrier and the mobile token to the server through OneKeyLoginTask; the callback
     * is attached before send() so the response has somewhere to go.
     */
    private void httpRequestLogin(String carrier, String mobileToken) {
        OneKeyLoginTask task = new OneKeyLoginTask(this, carrier, mobileToken);
        task.setCallBack(true, new AbstractHttpResponseHandler<User>() {

            @Override
            public void onSuccess(User user) {
                // Only the fields copied here are kept. The mobile comes from the server
                // response.
                User user1 = new User();
                user1.setAccess_token(user.getAccess_token());
                user1.setUsername(user.getUsername());
                user1.setToken_type(user.getToken_type());
                user1.setScope(user.getScope());
                user1.setUserId(user.getUserId());
                user1.setUserType(user.getUserType());
                user1.setRefresh_token(user.getRefresh_token());
                user1.setMobile(user.getMobile());
                user1.setNewFarmer(user.getNewFarmer());
                // The trimmed copy becomes the application-wide user before the guide closes and
                // MainActivity opens.
                MApplication.getInstance().setUser(user1);
                FirstGuideActivity.this.showToastMsg("登录成功");
                FirstGuideActivity.this.finish();
                ActivityUtil.next(FirstGuideActivity.this, MainActivity.class);
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure nothing is closed or navigated; only the server message is shown, and
                // the authorization page stays open.
                FirstGuideActivity.this.showToastMsg(msg);
            }
        });
        task.send();
    }


}
