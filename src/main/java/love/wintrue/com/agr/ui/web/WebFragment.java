/*
 * Hosts a JavaScript-bridge web view and picks its page from an integer type and an optional
 * serializable argument. createWebView stores both in the fragment arguments, and uiti reads them
 * back once the view exists. Pages call the app through the "setAppEvent" handler, which switches
 * on a numeric "type" field to open activities, dial, preview images or start location. The app
 * calls pages through "setWebEvent" with user info after each page load, location fixes and
 * EventBus refresh events. Only course pages get the chrome client that swaps the web view for a
 * full-screen video view and back.
 */
package love.wintrue.com.agr.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quavimex.base.imageviewer.ImageViewerBuilder;
import com.quavimex.base.imageviewer.SimplePhoto;
import com.quavimex.base.imageviewer.SimpleViewerCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.Transformer;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIStatusBarHelper;
import com.quavimex.base.qmui.QMUIViewHelper;
import com.quavimex.base.widget.KButton;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseFragment;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.ContentBean;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CourseInfoTask;
import love.wintrue.com.agr.http.task.FarmerInfoTask;
import love.wintrue.com.agr.jsbridge.BridgeWebView;
import love.wintrue.com.agr.jsbridge.OnPageStatusListener;
import love.wintrue.com.agr.ui.AMapLocationManager;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.fields.AddDynamicActivity;
import love.wintrue.com.agr.ui.fields.FarmerRecordInfoActivity;
import love.wintrue.com.agr.ui.highpro.IntentionButActivity;
import love.wintrue.com.agr.ui.mine.AddressInfoActivity;
import love.wintrue.com.agr.ui.mine.BproductActivity;
import love.wintrue.com.agr.ui.mine.ServiceInfoActivity;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.utils.AppUpdateUtils;
import love.wintrue.com.agr.utils.Util;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import love.wintrue.com.agr.widget.home.PowerPop;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the location callback: the location manager delivers fixes to onLocationChanged,
 * which forwards them to the page.
 */
public class WebFragment extends BaseFragment implements AMapLocationListener {

    /**
     * Argument keys shared by createWebView and uiti. The param key is absent when createWebView
     * gets null, yet the product, course and ad types cast it unconditionally, so those three
     * types need a non-null argument of the matching bean class.
     */
    public static final String BUNDLE_KEY_WEB_TYPE = "WebFragment.web_type";
    public static final String BUNDLE_KEY_WEB_PARAM = "WebFragment.web_param";

    //经销商首页
    public static final int WEB_TYPE_DEALER_HOME = 1;
    //种植户田地
    public static final int WEB_TYPE_FARMER_FIEFLDS = 2;
    //商品详情
    public static final int WEB_TYPE_PRODUCT_INFO = 3;
    //课程详情
    public static final int WEB_TYPE_COURSE_INFO = 4;
    //广告详情
    public static final int WEB_TYPE_AD_INFO = 5;
    //用户协议
    public static final int WEB_TYPE_USER_AGREEMENT = 6;
    //隐私协议
    public static final int WEB_TYPE_PRIVACY_AGREEMENT = 7;
    //创建地块-
    public static final int WEB_TYPE_CREATE_PARCRLS = 8;


    private BridgeWebView webView;
    private FrameLayout rootView;
    private int webType;
    /**
     * Last successful location fix. It stays null until the first success, and while it is null
     * onResume keeps trying to start location.
     */
    private AMapLocation location;
    /**
     * Starts false, so the first location request from the page goes to the manager even without
     * permission. After that, requests are forwarded only once permission is held.
     */
    private boolean firstRequestLocation = false;
    private ProgressDialog waitdialog = null;
    /**
     * hasInit keeps the purchase button to a single instance, because onPageEnd runs again on
     * every reload.
     */
    private boolean hasInitBridge = false, hasInit;

    /**
     * Packs the type and the optional argument for uiti. For example,
     * createWebView(WEB_TYPE_USER_AGREEMENT, null) stores only the type int.
     */
    public static WebFragment createWebView(int type, Serializable serializable) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_WEB_TYPE, type);
        if (serializable != null) {
            bundle.putSerializable(BUNDLE_KEY_WEB_PARAM, serializable);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code with generated ids. The web view is the first child of this
        // FrameLayout, and the full-screen video view and the purchase button are later added to
        // the same container.
        rootView = new FrameLayout(requireContext());
        rootView.setId(QMUIViewHelper.generateViewId());
        webView = new BridgeWebView(requireContext());

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setId(QMUIViewHelper.generateViewId());
        rootView.addView(webView);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the location manager singleton so it sees the outcome of any
        // permission request it made.
        AMapLocationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWeb must run before uiti, so the bridge handler and page listener exist before uiti
        // triggers the first load.
        initWeb();
        uiti();
        EventBus.getDefault().register(this);
        // The root must be focusable and focused, or the key listener below never receives the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on ACTION_DOWN steps back in web history and consumes the key. With no
                // history it returns false, so the host activity handles back as usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (webView.canGoBack()) {
                            //返回到webview的上一页Url
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * xCustomView is non-null exactly while a full-screen video view replaces the web view. The
     * callback is kept so onHideCustomView can tell the engine the view was dismissed.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private MyWebChromeClient xwebchromeclient;

    /**
     * Lets the host ask whether back should first leave full-screen video.
     */
    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Delegates to the chrome client, which is only created for course pages, then forces portrait
     * orientation.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * true paints the decor black and sets system UI flags chosen by SDK level (immersive sticky
     * on 19 and later). false resets the flags to 0 on either branch. Nothing happens when the
     * context is not an Activity.
     */
    private void fullScreen(boolean b) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (b) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null) return;
                decorView.setBackgroundColor(Color.BLACK);
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.setSystemUiVisibility(8);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null) return;
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.setSystemUiVisibility(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(0);
                }
            }
        }
    }

    /**
     * Handles full-screen video for course pages by taking the web view out of rootView and
     * putting the engine's video view in its place.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        /**
         * Hides the host action bar and the web view before the duplicate check. This assumes the
         * host activity is a WebActivity, since the cast would fail otherwise.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            ((WebActivity) getActivity()).hideActionBar();
            webView.setVisibility(View.GONE);
            // A second request while one custom view is showing is ended at once through its own
            // callback, leaving the first in place.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The video view takes the web view's place in rootView. The view and callback are
            // kept for onHideCustomView.
            rootView.removeView(webView);
            rootView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;

            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                return null;
            }
            return xprogressvideo;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no video view is showing, so repeated hide calls are harmless.
            if (xCustomView == null)//不是全屏播放状态
                return;
            // Restores the translucent status bar, the action bar and portrait orientation before
            // swapping the web view back.
            QMUIStatusBarHelper.translucent(getActivity());
            ((WebActivity) getActivity()).visibleActionBar();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            rootView.removeView(xCustomView);
            rootView.addView(webView);

            // Cleared before notifying the engine, so inCustomView already reports false during
            // the callback.
            xCustomView = null;

            rootView.setVisibility(View.VISIBLE);
            xCustomViewCallback.onCustomViewHidden();

            webView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Registers the bridge handler, then a page-status listener. Each finished page load pushes
     * the login state to the page and, on product pages, may add a purchase button.
     */
    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        registeBridge();
        webView.setOnPageStatusListener(new OnPageStatusListener() {
            @Override
            public void onPageEnd() {
                // Page events can arrive after the fragment is detached, when requireContext below
                // would throw.
                if (!isAdded()) return;
                User user = MApplication.getInstance().getUser_2();
                // Logged-out users and pages outside the app's own prefix get no user data.
                if (!user.isLogin()) return;
                // A page of another origin (e.g. a link followed from an advertisement) gets
                // nothing either.
                if (!isOwnPage()) return;
                Map<String, Object> map = new HashMap<>();
                // userRole is 1 for a farmer and 2 for everyone else.
                map.put("userRole", user.isFarmer() ? 1 : 2);
                map.put("userId", user.getUserId());
                map.put("longitude", user.getLongitude());
                map.put("latitude", user.getLatitude());
                map.put("access_token", user.getAccess_token());
                // Status bar height converted from px to dp for page layout. For example, 72 px at
                // density 3.0 gives 24.
                map.put("topOffset", QMUIDisplayHelper.px2dp(requireContext(), QMUIStatusBarHelper.getStatusbarHeight(requireContext())));

                Map<String, Object> result = new HashMap<>();
                // Pushed with the same code the page uses to request user info (1), so one handler
                // on the page side can take both.
                result.put("type", EVENT_TYPE_GET_USER_INFO);
                result.put("data", map);
                String info = JSON.toJSONString(result);
                webView.callHandler("setWebEvent", info, null);
                // the token is masked in the log
                logD("callHandler: " + info.replaceAll("\"access_token\":\"[^\"]*\"", "\"access_token\":\"***\""));

                // The purchase button is only for product pages viewed by farmers.
                if (webType == WEB_TYPE_PRODUCT_INFO) {
                    if (!MApplication.getInstance().getUser_2().isFarmer()) return;
                    // Set before building the button, so reloads from onResume or
                    // setUserVisibleHint never stack a second one.
                    if (!hasInit) {
                        hasInit = true;
                        KButton button = new KButton(requireContext());
                        button.setBackgroundResource(R.drawable.bg_btn_default);
                        button.setRadius(QMUIDisplayHelper.dp2px(requireContext(), 22));
                        button.setTextColor(Color.WHITE);
                        button.setText(R.string.product_submit_purchase_intention);
                        button.setTextSize(15);
                        button.setGravity(Gravity.CENTER);
                        // A full-width, 44 dp bar pinned to the bottom of rootView, inset 30 dp on
                        // the sides and 8 dp vertically. It sits on top of the web view.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(requireContext(), 44));
                        params.gravity = Gravity.BOTTOM;
                        int dp30px = QMUIDisplayHelper.dp2px(requireContext(), 30);
                        int dp8px = QMUIDisplayHelper.dp2px(requireContext(), 8);


                        params.setMargins(dp30px,dp8px,dp30px,dp8px);
                        button.setLayoutParams(params);
                        rootView.addView(button);

                        // Passes the same product argument this fragment was created with on to
                        // the purchase-intention screen.
                        button.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(IntentionButActivity.INTENT_KEY_PRODUCT_CONTENT, getArguments().getSerializable(BUNDLE_KEY_WEB_PARAM));
                            //跳转意向购买
                            ActivityUtil.next(requireActivity(), IntentionButActivity.class, bundle, false);
                        });
                    }
                }
            }

            @Override
            public void onPageStart() {

            }
        });
    }

    /**
     * Reads the type from the arguments and loads the matching page. With no type key, getInt
     * returns 0, no case matches and nothing is loaded.
     */
    private void uiti() {
        logD(webView.getSettings().getUserAgentString());
        User user = MApplication.getInstance().getUser_2();
        Bundle bundle = getArguments();
        webType = bundle.getInt(BUNDLE_KEY_WEB_TYPE);
        switch (webType) {
            case WEB_TYPE_DEALER_HOME:
                loadUrl("https://h5.example/#/home");
                break;
            case WEB_TYPE_FARMER_FIEFLDS:
                // The farmer's page is picked only after a network call, so the load happens
                // asynchronously in requestFarmerInfo.
                requestFarmerInfo();
                break;
            case WEB_TYPE_PRODUCT_INFO:
                String lon, lat;
                // The current location is preferred. Only the current latitude is checked: if it
                // is empty, both coordinates fall back to the stored pair.
                if (TextUtils.isEmpty(user.getLatitude_now())) {
                    lon = user.getLongitude();
                    lat = user.getLatitude();
                } else {
                    lon = user.getLongitude_now();
                    lat = user.getLatitude_now();
                }
                ProductBean.ProductContentBean productContent = (ProductBean.ProductContentBean) bundle.getSerializable(BUNDLE_KEY_WEB_PARAM);
                // Farmers send the product's dealer id. Everyone else sends "0" in its place.
                if (MApplication.getInstance().getUser_2().isFarmer()) {
                    loadUrl(String.format("https://h5.example/#/commodity-details?id=%d&token=%s&dealerId=%s&longitude=%s&latitude=%s", productContent.getProductId(), user.getAccess_token(), productContent.getDealer().getDealerId(), lon, lat));
                } else {
                    loadUrl(String.format("https://h5.example/#/commodity-details?id=%d&token=%s&dealerId=%s&longitude=%s&latitude=%s", productContent.getProductId(), user.getAccess_token(), "0", lon, lat));
                }
                break;
            case WEB_TYPE_COURSE_INFO:
                // Only course pages get the chrome client, because video courses may go full
                // screen.
                xwebchromeclient = new MyWebChromeClient();
                webView.setWebChromeClient(xwebchromeclient);
                CourseListBean.CourseListContentBean courseContent = (CourseListBean.CourseListContentBean) bundle.getSerializable(BUNDLE_KEY_WEB_PARAM);
                // courseType 0 selects the video page. Any other value selects the article page.
                if (courseContent.getCourseType() == 0) {
                    //视频课程
                    loadUrl(String.format("https://h5.example/#/video-course-details?id=%d&token=%s", courseContent.getCourseId(), user.getAccess_token()));
                } else {
                    //图文课程
                    loadUrl(String.format("https://h5.example/#/article-course-details?id=%d&token=%s", courseContent.getCourseId(), user.getAccess_token()));
                }
                break;
            case WEB_TYPE_AD_INFO:
                ContentBean adContent = (ContentBean) bundle.getSerializable(BUNDLE_KEY_WEB_PARAM);
                loadUrl(String.format("https://h5.example/#/advertisement-details?id=%s", adContent.getAdId()));
                break;
            case WEB_TYPE_USER_AGREEMENT:
                loadUrl("https://h5.example/#/user-agreement");
                break;
            case WEB_TYPE_PRIVACY_AGREEMENT:
                loadUrl("https://h5.example/#/privacy-agreement");
                break;
            case WEB_TYPE_CREATE_PARCRLS:
                loadUrl("https://h5.example/#/create-parcels?ishome=1");
                break;
        }
    }

    /**
     * True while the page shown is one of the app's own (https://h5.example/), the only pages
     * given the user's id and token.
     */
    private boolean isOwnPage() {
        String url = webView.getUrl();
        return url != null && url.startsWith("https://h5.example/");
    }

    /**
     * The regex replaces each token value up to the next '&'. For example,
     * "?id=5&token=abc&dealerId=9" is logged as "?id=5&token=***&dealerId=9".
     */
    private void loadUrl(String url) {
        webView.loadUrl(url);
        // the token is masked in the log
        logD("加载url: " + url.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * Starts location only when a user id exists, no fix has been kept yet and permission is
     * already granted. Nothing here asks for permission.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(MApplication.getInstance().getUser_2().getUserId())) {
            if (location == null) {
                if (AMapLocationManager.getInstance().hasLocationPermission()) {
                    AMapLocationManager.getInstance().startLocation(this, this);
                }
            }
        }

        // Reloads on every resume, which ends in onPageEnd and sends the user info again.
        if (webView != null)
            webView.reload();
    }

    public void registeBridge() {
        // Every message is parsed as JSON and switched on "type". Cases that return skip the
        // trailing echo callback. GET_USER_INFO answers with the user map, and a logged-out user
        // or a page of another origin gets no answer at all. A JSONException is printed and still
        // answered with the echo.
        webView.registerHandler("setAppEvent", (s, callBackFunction) -> {
            try {
                hasInitBridge = true;
                logD("setAppEvent: " + s);
                JSONObject jsonObject = new JSONObject(s);
                // optInt yields 0 for a missing or non-numeric type. That matches no case, so the
                // message only gets the echo reply.
                int type = jsonObject.optInt("type");
                switch (type) {
                    case EVENT_TYPE_GET_USER_INFO:
                        User user = MApplication.getInstance().getUser_2();
                        // These returns send no reply at all, not even the echo.
                        if (!user.isLogin() || !isOwnPage()) return;
                        Map<String, Object> map = new HashMap<>();
                        map.put("userRole", user.isFarmer() ? 1 : 2);
                        map.put("userId", user.getUserId());
                        // Unlike the onPageEnd push, this reply carries no coordinates.
                        map.put("access_token", user.getAccess_token());
                        map.put("topOffset", QMUIDisplayHelper.px2dp(requireContext(), QMUIStatusBarHelper.getStatusbarHeight(requireContext())));
                        callBackFunction.onCallBack(JSON.toJSONString(map));
                        return;
                    case EVENT_TYPE_REQUEST_LOCATION:
                        //触发定位
                        if (!TextUtils.isEmpty(MApplication.getInstance().getUser_2().getUserId())) {
                            // The first request always reaches the location manager. Later
                            // requests go through only once permission is held.
                            if (!firstRequestLocation || AMapLocationManager.getInstance().hasLocationPermission()) {
                                firstRequestLocation = true;
                                AMapLocationManager.getInstance().startLocation(this, this);
                            }
                        }
                        break;
                    case EVENT_TYPE_RECORDS_DETAILS:
                        Bundle bundle = new Bundle();
                        // getString throws when "recordId" is missing. The JSONException is then
                        // caught, no screen opens and the echo is still sent.
                        bundle.putString(FarmerRecordInfoActivity.INTENT_KEY_RECORD_ID, jsonObject.getString("recordId"));
                        ActivityUtil.next(requireActivity(), FarmerRecordInfoActivity.class, bundle, false);
                        break;
                    case EVENT_TYPE_INTENT_BUY:
                        Bundle bundle2 = new Bundle();
                        // optLong gives 0 when "farmerId" is missing or not a number.
                        bundle2.putLong(BproductActivity.INTENT_KEY_FARMER_ID, jsonObject.optLong("farmerId"));
                        ActivityUtil.next(requireActivity(), BproductActivity.class, bundle2, false);
                        break;
                    case EVENT_TYPE_ADD_RECORDS:

                        ActivityUtil.nextBottom(requireActivity(), AddDynamicActivity.class);
                        break;
                    case EVENT_TYPE_PICTURE_PREVIEW:
                        String imgUrls = jsonObject.optString("imgUrls");
                        int clickIndex = jsonObject.optInt("clickIndex");
                        // split drops trailing empty strings, so imgUrls made only of commas, such
                        // as ",,", gives an empty list and returns with no reply. An empty string
                        // gives one empty entry and goes on to the viewer.
                        List<String> imgUrlList = Arrays.asList(imgUrls.split(","));
                        if (imgUrlList.isEmpty()) return;
                        //跳转到Viewer界面，显示图片
                        imageView(imgUrlList, clickIndex);
                        break;
                    case EVENT_TYPE_CALL:
                        //根据消息内容，进行拨打电话
                        String phone = jsonObject.optString("phone");
                        Util.callPhone(requireActivity(), phone);
                        break;
                    case EVENT_TYPE_ADDRESS_INFO:
                        Bundle addressBundle = new Bundle();
                        addressBundle.putString(AddressInfoActivity.INTENT_KEY_TITLE, jsonObject.optString("title"));
                        addressBundle.putString(AddressInfoActivity.INTENT_KEY_ADDRESS, jsonObject.optString("address"));
                        // optDouble returns NaN for a missing coordinate, and that NaN is passed
                        // on as is.
                        addressBundle.putDouble(AddressInfoActivity.INTENT_KEY_LATITUDE, jsonObject.optDouble("latitude"));
                        addressBundle.putDouble(AddressInfoActivity.INTENT_KEY_LONGITUDE, jsonObject.optDouble("longitude"));
                        ActivityUtil.next(requireActivity(), AddressInfoActivity.class, addressBundle, false);
                        break;
                    case EVENT_TYPE_ROOT_PATH:
                        String action = jsonObject.optString("action");
                        // Only acts when hosted in MainActivity. A path containing any of the
                        // three fragments shows the navigation bar; for example,
                        // "/field-dynamics/list" shows it and "/mine" hides it.
                        if (getActivity() instanceof MainActivity) {
                            if (
                                    action.contains("/home")
                                            || action.contains("/field-dynamics")
                                            || action.contains("/field-entrance")
                            ) {
                                ((MainActivity) getActivity()).showNavigationBar();
                            } else {
                                ((MainActivity) getActivity()).hideNavigationBar();
                            }
                        }
                        break;
                    case EVENT_TYPE_DECLER_INFO:
                        Bundle dealerBundle = new Bundle();
                        dealerBundle.putString("dealer_id", jsonObject.optString("dealerId"));
                        ActivityUtil.next(requireActivity(), ServiceInfoActivity.class, dealerBundle, false);
                        break;
                    case EVENT_TYPE_TENCENT_INFO:
                        AppUpdateUtils.intentAPP(getActivity());
                        break;
                    case EVENT_TYPE_FINISH_WEBVIWE:
                        getActivity().finish();
                        break;
                    case EVENT_TYPE_TO_FIELD:
                        // Finishes the host first, then posts the event for other subscribers.
                        // This fragment also receives it, but onEventMainThread ignores that type.
                        getActivity().finish();
                        EventBus.getDefault().post(new MessageEvent("MESSAGE_TO_FIELD"));
                        break;
                    case EVENT_TYPE_NO_LOCATION:
                        showDialog("获取位置权限被拒绝，请在手动在设置中打开此权限");
                        break;
                }
            } catch (JSONException e) {
                // Parse failures are only printed. Control still falls through to the echo reply
                // below.
                e.printStackTrace();
            }
            // Echo reply for every path that did not return: the original message text plus a
            // fixed suffix.
            callBackFunction.onCallBack(s + " [ asyn call]");
        });

    }


    /**
     * These codes must match the "type" values used by the page. Codes 1 and 2 are also sent
     * outbound for user info and location, and onEventMainThread sends 4 as a literal.
     */
    private static final int EVENT_TYPE_GET_USER_INFO = 1;

    private static final int EVENT_TYPE_REQUEST_LOCATION = 2;

    private static final int EVENT_TYPE_RECORDS_DETAILS = 3;

    private static final int EVENT_TYPE_INTENT_BUY = 4;

    private static final int EVENT_TYPE_ADD_RECORDS = 5;

    private static final int EVENT_TYPE_PICTURE_PREVIEW = 6;

    private static final int EVENT_TYPE_CALL = 7;

    private static final int EVENT_TYPE_ADDRESS_INFO = 8;

    private static final int EVENT_TYPE_ROOT_PATH = 9;

    private static final int EVENT_TYPE_DECLER_INFO = 10;

    private static final int EVENT_TYPE_TENCENT_INFO = 11;

    private static final int EVENT_TYPE_FINISH_WEBVIWE = 12;

    private static final int EVENT_TYPE_TO_FIELD = 13;

    private static final int EVENT_TYPE_NO_LOCATION = 14;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    @Override
    public void onStop() {
        // Every stop deletes the web view databases and clears cache, history and form data. Back
        // navigation after returning therefore starts with empty history.
        super.onStop();
        getActivity().deleteDatabase("webviewCache.db");
        getActivity().deleteDatabase("webview.db");
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
    }

    /**
     * Called by EventBus on the main thread through the registration in onViewCreated. getType()
     * must not return null, since equals is called on it.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event == null || !isAdded()) return;
        if (event.getType().equals("MESSAGE_REFRESH_RECORD")) {
            Map<String, Object> result = new HashMap<>();
            // Type 4 tells the page to refresh its record list. The reply callback ignores the
            // response.
            result.put("type", 4);
            String info = JSON.toJSONString(result);
            webView.callHandler("setWebEvent", info, response -> {

            });
            logD("callHandler: " + info);
        } else if (TextUtils.equals(event.getType(), "MESSAGE_REFRESH_LOCAL_POWER")) {
            showPop(rootView, "位置权限：高产方案、增产案例、田地模块，上述场景将获取位置信息用于画地及距离展示");
        } else if (TextUtils.equals(event.getType(), "MESSAGE_REFRESH_LOCAL_POWER_OVER")) {
            // Relies on an earlier MESSAGE_REFRESH_LOCAL_POWER event having created powerPop
            // through showPop.
            powerPop.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix is dropped, so onResume tries again. Keeping a good fix stops onResume
        // from starting location again. The address fields and coordinates are pushed to the
        // page as type 2.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        location = aMapLocation;
        // Address parts and coordinates are sent under the same keys each time, in the "data"
        // object of a type 2 event.
        Map<String, Object> map = new HashMap<>();
        map.put("district", location.getDistrict());
        map.put("adcode", location.getAdCode());
        map.put("city", location.getCity());
        map.put("street", location.getStreet());
        map.put("address", location.getAddress());
        map.put("longitude", location.getLongitude());
        map.put("latitude", location.getLatitude());
        map.put("streetNumber", location.getStreetNum());
        map.put("province", location.getProvince());

        Map<String, Object> result = new HashMap<>();
        result.put("type", EVENT_TYPE_REQUEST_LOCATION);
        result.put("data", map);
        String info = JSON.toJSONString(result);
        webView.callHandler("setWebEvent", info, response -> {
        });
        logD("callHandler: " + info);
    }


    /**
     * Builds one photo per URL, with its index as id, and opens the viewer at the clicked one. An
     * index outside the list, such as 5 for three URLs, leaves simplePhoto null and nothing opens.
     */
    private void imageView(List<String> imgUrls, int clickIndex) {
        List<Photo> photoList = new ArrayList<>();
        SimplePhoto simplePhoto = null;
        for (int i = 0; i < imgUrls.size(); i++) {
            SimplePhoto photo = new SimplePhoto(imgUrls.get(i), i);
            photoList.add(photo);
            if (clickIndex == i) {
                simplePhoto = photo;
            }
        }
        if (simplePhoto == null) return;
        ImageViewerBuilder builder = new ImageViewerBuilder(requireContext(), new Transformer() {
            @Override
            public ImageView getView(long id) {
                // Returns a zero-size ImageView at the top middle of the window. The tags carry
                // the decor center under the viewer's start-location ids; for example, a 1080x1920
                // decor gives x 540 and y 960.
                View rootView = requireActivity().getWindow().getDecorView();
                int x = rootView.getWidth() / 2;
                int y = rootView.getHeight() / 2;
                ImageView iv = new ImageView(requireContext());
                iv.setLeft(x);
                iv.setRight(x);
                iv.setTop(0);
                iv.setBottom(0);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setTag(R.id.viewer_start_view_location_0, x);
                iv.setTag(R.id.viewer_start_view_location_1, y);
                return iv;
            }
        }, new SimpleDataProvider(simplePhoto, photoList), new SimpleImageLoader());
        new SimpleViewerCustomizer().process(requireActivity(), builder);
        builder.show();
    }


    /**
     * Farmers with at least one field get the field-dynamics page. Those with zero fields, or
     * whose request fails, get the field-entrance page.
     */
    private void requestFarmerInfo() {
        FarmerInfoTask farmerInfoTask = new FarmerInfoTask(getActivity(), MApplication.getInstance().getUser_2().getUserId());
        farmerInfoTask.setCallBack(false, new AbstractHttpResponseHandler<FarmerInfoBean>() {
            @Override
            public void onSuccess(FarmerInfoBean farmerInfoBean) {
                if (farmerInfoBean.getFields() > 0) {
                    //智慧种田
                    loadUrl("https://h5.example/#/field-dynamics");
                } else {
                    //创建地块-
                    loadUrl("https://h5.example/#/field-entrance");
                }
            }

            @Override
            public void onFailure(String failureCode, String msg) {
                //创建地块-
                loadUrl("https://h5.example/#/field-entrance");
            }
        });
        // Sending with the view lifecycle owner ties the request to the fragment's view.
        farmerInfoTask.send(getViewLifecycleOwner());
    }

    private void requestCourseInfo(String id) {
        CourseInfoTask task = new CourseInfoTask(requireContext(), id);
        task.setCallBack(false, new AbstractHttpResponseHandler<CourseListBean.CourseListContentBean>() {
            @Override
            public void onFailure(String failureCode, String msg) {

            }

            @Override
            public void onSuccess(CourseListBean.CourseListContentBean courseListContentBean) {

            }
        });
        task.send(getViewLifecycleOwner());
    }

    /**
     * All of this fragment's logging goes under the single tag "Web".
     */
    private void logD(String msg) {
        Log.d("Web", msg);
    }

    private void showPop(FrameLayout view, String string) {
        // Each call builds a new popup and overwrites the field, which is the one the dismiss
        // event closes.
        powerPop = new PowerPop(getActivity(), string);
        powerPop.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
    }

    /**
     * Built on first use and reused. Its title, message and buttons are reset on every showDialog
     * call.
     */
    CommonAlertDialog mdialog;

    private void showDialog(String msg) {
        if (mdialog == null) mdialog = new CommonAlertDialog(getActivity());
        mdialog.setTitle(R.string.common_tips);
        mdialog.setMessage(msg);
        mdialog.setNegativeButton(R.string.common_cancel, view -> {
            mdialog.dismiss();
        });
        // Confirm opens this app's settings page so the user can grant the location permission by
        // hand.
        mdialog.setPositiveButton(R.string.common_confirm, view -> {
            Util.openAppSettings(getActivity());
            mdialog.dismiss();
        });
        mdialog.show();
    }

    PowerPop powerPop;

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;
    }
}
