/*
 * Shows a fixed web page in a BridgeWebView and exchanges JSON events with it. The page calls the
 * "setAppEvent" handler with a numeric type: type 1 returns user info, type 2 starts location, and
 * types 12 and 13 close the screen. Location results come back later through onLocationChanged as
 * a type 2 "setWebEvent" push. Each finished page load pushes user info as a type 1 event.
 * isOwnPage keeps the user's id and token from pages outside the app's origin.
 */
package love.wintrue.com.agr.ui.web;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.qmui.QMUIStatusBarHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.jsbridge.BridgeWebView;
import love.wintrue.com.agr.jsbridge.OnPageStatusListener;
import love.wintrue.com.agr.ui.AMapLocationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Assigned with findViewById in onCreate, not by a binder.
     */
    BridgeWebView webView;

    private AMapLocation location;
    /**
     * The first location request skips the permission check; every later request starts location
     * only while permission is held.
     */
    private boolean firstRequestLocation = false;
    /**
     * Type codes shared with the page. Only 1, 2, 12 and 13 have branches here, and any other type
     * gets only the echo reply.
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

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myweb);
        ButterKnife.bind(this);

        // This fixed start page shares its origin with the prefix that isOwnPage tests.
        url = "https://app.example/#/create-parcels?ishome=1";
        webView = findViewById(R.id.mywebview);
        webView.loadUrl(url);

        // The handler uses webView, so it is registered after the view is assigned.
        webView.registerHandler("setAppEvent", (data, function) -> {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // optInt gives 0 when "type" is absent; 0 matches no branch, so such a call gets
                // only the echo reply.
                int type = jsonObj.optInt("type");
                if (type == EVENT_TYPE_GET_USER_INFO) {
                    // 获取用户信息
                    User user = MApplication.getInstance().getUser_2();
                    // With no login, or on a page of another origin, the handler returns without
                    // calling back at all.
                    if (!user.isLogin() || !isOwnPage()) {
                        return;
                    }
                    Map<String, Object> data_ = new HashMap<>();
                    // Farmers are sent as role 1 and every other user as role 2.
                    data_.put("userRole", user.isFarmer() ? 1 : 2);
                    data_.put("userId", user.getUserId());
                    data_.put("access_token", user.getAccess_token());
                    // topOffset is the status bar height converted from pixels to dp.
                    data_.put("topOffset", QMUIDisplayHelper.px2dp(this, QMUIStatusBarHelper.getStatusbarHeight(this)));// 判断顶部是否有间距
                    String json = JSON.toJSONString(data_);
                    // Type 1 replies once with the JSON and returns, so the echo reply at the end
                    // is skipped.
                    function.onCallBack(json);
                    return;
                } else if (type == EVENT_TYPE_REQUEST_LOCATION) {
                    // 获取位置信息
                    if (!TextUtils.isEmpty(MApplication.getInstance().getUser_2().getUserId())
                            && (!firstRequestLocation || AMapLocationManager.getInstance().hasLocationPermission())) {
                        // Set before starting, so the next request needs permission.
                        firstRequestLocation = true;
                        // The activity is both the context and the listener, so fixes arrive in
                        // onLocationChanged.
                        AMapLocationManager.getInstance().startLocation(this, this);
                    }
                } else if (type == EVENT_TYPE_FINISH_WEBVIWE) {
                    // 退出当前界面
                    finish();
                } else if (type == EVENT_TYPE_TO_FIELD) {
                    // 退出当前界面
                    finish();
                    // finish only schedules the close, so this post still runs after it.
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_TO_FIELD"));
                }
            } catch (JSONException e) {
                // Malformed data is logged and still gets the echo reply below.
                e.printStackTrace();
            }

            // Types 2, 12, 13, unknown types and parse failures reach this line; the reply is the
            // page's raw data with a fixed suffix.
            function.onCallBack(data + " [ asyn call]");
        });

        webView.setOnPageStatusListener(new OnPageStatusListener() {
            @Override
            public void onPageStart() {
            }

            // Runs after each page load: a logged-in user on one of the app's pages gets a type 1
            // "setWebEvent" push with the user data, and no reply is awaited.
            @Override
            public void onPageEnd() {
                // 推送初始化事件
                User user = MApplication.getInstance().getUser_2();
                // Pages of another origin get nothing pushed.
                if (!user.isLogin() || !isOwnPage()) {
                    return;
                }
                Map<String, Object> data_ = new HashMap<>();
                data_.put("userRole", user.isFarmer() ? 1 : 2);
                data_.put("userId", user.getUserId());
                // These are the coordinates stored on the user, not the last fix kept in location.
                data_.put("longitude", user.getLongitude());
                data_.put("latitude", user.getLatitude());
                data_.put("access_token", user.getAccess_token());
                data_.put("topOffset", QMUIDisplayHelper.px2dp(MyWebActivity.this, QMUIStatusBarHelper.getStatusbarHeight(MyWebActivity.this)));// 判断顶部是否有间距

                Map<String, Object> push = new HashMap<>();
                push.put("type", EVENT_TYPE_GET_USER_INFO);
                push.put("data", data_);
                String json = JSON.toJSONString(push);
                webView.callHandler("setWebEvent", json, null);
            }
        });
    }


    /**
     * True while the page shown is one of the app's own (https://app.example/), the only pages
     * given the user's id and token.
     */
    private boolean isOwnPage() {
        String shown = webView.getUrl();
        return shown != null && shown.startsWith("https://app.example/");
    }

    /**
     * Each good fix is forwarded to the page as a type 2 event with its address parts and
     * coordinates; a failed one is not. No reply is used.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Failed fixes are dropped, and the last good fix stays in location.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
        this.location = aMapLocation;

        // 获取地址
        Map<String, Object> locationData = new HashMap<>();
        locationData.put("district", this.location.getDistrict());
        locationData.put("adcode", this.location.getAdCode());
        locationData.put("city", this.location.getCity());
        locationData.put("street", this.location.getStreet());
        locationData.put("address", this.location.getAddress());
        locationData.put("longitude", this.location.getLongitude());
        locationData.put("latitude", this.location.getLatitude());
        locationData.put("streetNumber", this.location.getStreetNum());
        locationData.put("province", this.location.getProvince());

        Map<String, Object> push = new HashMap<>();
        push.put("type", EVENT_TYPE_REQUEST_LOCATION);
        push.put("data", locationData);
        String sendMessage = JSON.toJSONString(push);
        webView.callHandler("setWebEvent", sendMessage, function -> {

        });
    }
}
