/*
 * Robolectric tests for the web screens, run as a logged-in farmer (id 9001) against a stub
 * server. open builds WebActivity with a web type and a parameter. web finds its BridgeWebView,
 * from a view id in MyWebActivity or from the first WebFragment elsewhere. page feeds JSON to the
 * "AppBridge" interface's setAppEvent handler, the way a page would, and returns the script that
 * was last evaluated. The tests check the URL for each web type, what each event type starts or
 * answers, the user-info push when a page finishes, that another origin gets no token, location
 * retry on resume, and the main tab bar hiding.
 */
package love.wintrue.com.agr.ui.web;

import static love.wintrue.com.agr.ui.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.Serializable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.ContentBean;
import love.wintrue.com.agr.bean.CourseListBean;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.jsbridge.BridgeWebView;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.StartTest;
import love.wintrue.com.agr.ui.highpro.IntentionButActivity;
import love.wintrue.com.agr.ui.product.ProductSearchActivity;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Used to build intents, to get the LocationManager whose shadow simulates fixes, and as the
     * context for permission grants.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before public void setUp() throws Exception {
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() throws Exception {
        server.stop();
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
    }

    /**
     * Sends both extras even when param is null, then idles so the page load and any setup work
     * run before the caller looks.
     */
    private WebActivity open(int type, Serializable param) {
        Intent i = new Intent(app, WebActivity.class).putExtra("WebFragment.web_type", type).putExtra("WebFragment.web_param", param);
        WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        idle(0);
        return a;
    }

    /**
     * Outside MyWebActivity, the web view is taken as child 0 of the first WebFragment root that
     * has a view. An AssertionError is thrown when no such view exists.
     */
    private static BridgeWebView web(Activity a) {
        if (a instanceof MyWebActivity) return a.findViewById(R.id.mywebview);
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment && f.getView() != null) {
                return (BridgeWebView) ((android.view.ViewGroup) f.getView()).getChildAt(0);
            }
        }
        throw new AssertionError("no web page");
    }

    private static String url(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** Sends what a page sends through setAppEvent; returns the script the app answered with. */
    private static String page(Activity a, String json) {
        BridgeWebView w = web(a);
        ((BridgeWebView.AppBridge) shadowOf(w).getJavascriptInterface("AppBridge")).callHandler("setAppEvent", json, "js_1");
        idle(0);
        return shadowOf(w).getLastEvaluatedJavascript();
    }

    /**
     * Removes the activity from the shadow's queue, so each call sees the next start.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Each web type loads its own URL fragment. Type 6 loads user-agreement, 7 privacy-agreement,
     * 8 create-parcels?ishome=1, 5 the advertisement with its id, 4 the course with its id and a
     * token, 3 the product with its id, a token and the dealerId, and 1 home. MyWebActivity loads
     * the same page as type 8.
     */
    @Test public void eachWebTypeHasItsBarAndUrl() {
        WebActivity agreement = open(6, null);
        CommonActionBar bar = agreement.findViewById(R.id.common_action_bar);
        assertTrue(StartTest.textOf(bar).contains("用户协议"));
        assertTrue(url(agreement).endsWith("#/user-agreement"));
        assertTrue(url(open(7, null)).endsWith("#/privacy-agreement"));
        assertTrue(url(open(8, null)).endsWith("#/create-parcels?ishome=1"));

        ContentBean ad = new ContentBean();
        ad.setAdId("7");
        assertTrue(url(open(5, ad)).endsWith("#/advertisement-details?id=7"));
        CourseListBean.CourseListContentBean course = new CourseListBean.CourseListContentBean();
        course.setCourseId(3);
        course.setCourseType(0);
        assertTrue(url(open(4, course)).contains("#/video-course-details?id=3&token="));
        ProductBean.ProductContentBean product = new ProductBean.ProductContentBean();
        product.setProductId(5);
        ProductBean.DealerBean dealer = new ProductBean.DealerBean();
        dealer.setDealerId("8001");
        product.setDealer(dealer);
        WebActivity productPage = open(3, product);
        assertTrue(url(productPage).contains("#/commodity-details?id=5&token=") && url(productPage).contains("dealerId=8001"));

        MyWebActivity field = Robolectric.buildActivity(MyWebActivity.class).setup().get();
        assertTrue(url(field).endsWith("#/create-parcels?ishome=1"));
        // Event type 1 must answer with the logged-in farmer's id, 9001.
        assertTrue(page(field, "{\"type\":1}").contains("9001"));
        WebActivity home = open(1, null);
        assertTrue(url(home).endsWith("#/home"));
        home.findViewById(R.id.action_bar_right_img).performClick();
        assertEquals(ProductSearchActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test public void pageEventsDoWhatTheyAskFor() {
        WebActivity a = open(6, null);
        assertTrue(page(a, "{\"type\":1}").contains("9001"));
        assertTrue(page(a, "{\"type\":3,\"recordId\":\"11\"}").contains("[ asyn call]"));
        assertEquals("11", started(a).getStringExtra("FarmerRecordInfoActivity.recordId"));
        page(a, "{\"type\":4,\"farmerId\":9001}");
        assertEquals(9001L, started(a).getLongExtra("BproductActivity.farmerId", 0));
        page(a, "{\"type\":5}");
        assertTrue(started(a).getComponent().getClassName().endsWith("AddDynamicActivity"));
        page(a, "{\"type\":7,\"phone\":\"4008001234\"}");
        assertEquals("tel:4008001234", started(a).getData().toString());
        page(a, "{\"type\":8,\"title\":\"田\",\"address\":\"江夏\",\"latitude\":30.1,\"longitude\":114.2}");
        assertEquals("江夏", started(a).getStringExtra("AddressInfoActivity.Address"));
        page(a, "{\"type\":10,\"dealerId\":\"8001\"}");
        assertEquals("8001", started(a).getStringExtra("dealer_id"));
        page(a, "{\"type\":11}");
        assertTrue(started(a).getData().toString().startsWith("market://"));
        page(a, "{\"type\":6,\"imgUrls\":\"" + server.baseUrl() + "img/c1.png\",\"clickIndex\":0}");
        page(a, "{\"type\":14}");
        assertTrue(StartTest.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获取位置权限被拒绝"));

        // After the grant and a simulated GPS fix at 30.37, 114.32, event type 2 must push a
        // script that contains the longitude.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.37);
        fix.setLongitude(114.32);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        page(a, "{\"type\":2}");
        TestServer.idleUntil(() -> shadowOf(web(a)).getLastEvaluatedJavascript().contains("114.32"));

        // Type 12 finishes the page. Type 13 is checked on a fresh type 8 page, because this one
        // is already finishing.
        page(a, "{\"type\":12}");
        assertTrue(a.isFinishing());
        WebActivity b = open(8, null);
        page(b, "{\"type\":13}");
        assertTrue(b.isFinishing());
    }

    /**
     * A product with an empty dealer loads the page. When the page finishes, user info must be
     * pushed to the page through setWebEvent.
     */
    @Test public void ownProductPageGetsUserInfoAndTheFarmerSBuyButton() {
        ProductBean.ProductContentBean product = new ProductBean.ProductContentBean();
        product.setProductId(5);
        product.setDealer(new ProductBean.DealerBean());
        WebActivity a = open(3, product);
        BridgeWebView w = web(a);
        shadowOf(w).getWebViewClient().onPageFinished(w, url(a));
        String push = shadowOf(w).getLastEvaluatedJavascript();
        // The escaped quotes show that the payload is a JSON string placed inside the script.
        assertTrue(push.contains("setWebEvent") && push.contains("\\\"type\\\":1") && push.contains("9001"));
        android.view.ViewGroup root = (android.view.ViewGroup) w.getParent();
        // The purchase-intention button is expected to be the last child of the web view's parent.
        // Its label must match the resource string, and tapping it opens IntentionButActivity.
        View button = root.getChildAt(root.getChildCount() - 1);
        assertEquals(a.getString(R.string.product_submit_purchase_intention), StartTest.textOf(button));
        button.performClick();
        assertEquals(IntentionButActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * After loading a page on another origin, neither the type 1 answer nor the page-finished push
     * may contain the access token. String.valueOf turns a null script into "null" so that
     * contains still works.
     */
    @Test public void aPageOfAnotherOriginGetsNoToken() {
        WebActivity a = open(6, null);
        BridgeWebView w = web(a);
        String token = MApplication.getInstance().getUser_2().getAccess_token();
        w.loadUrl("https://elsewhere.example/offer");
        assertFalse(String.valueOf(page(a, "{\"type\":1}")).contains(token));
        shadowOf(w).getWebViewClient().onPageFinished(w, "https://elsewhere.example/offer");
        assertFalse(String.valueOf(shadowOf(w).getLastEvaluatedJavascript()).contains(token));
    }

    /**
     * Permission is held but no fix exists yet, so nothing with "longitude" is evaluated at start.
     * After a simulated fix, pause and resume must retry and push the longitude 114.32.
     */
    @Test public void aFailedFixIsNotPushedAndIsTriedAgainOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent i = new Intent(app, WebActivity.class).putExtra("WebFragment.web_type", 6);
        org.robolectric.android.controller.ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, i).setup();
        idle(0);
        assertFalse(String.valueOf(shadowOf(web(c.get())).getLastEvaluatedJavascript()).contains("longitude"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.37);
        fix.setLongitude(114.32);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        c.pause().resume();
        TestServer.idleUntil(() -> String.valueOf(shadowOf(web(c.get())).getLastEvaluatedJavascript()).contains("114.32"));
    }

    /**
     * MainActivity's web tab loads a "#/field-" page. Event type 9 with "/record-detail" hides the
     * bottom tab bar, and with "/field-dynamics" shows it again.
     */
    @Test public void fieldsTabHidesAndShowsTheTabBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        TestServer.idleUntil(() -> url(main) != null && url(main).contains("#/field-"));
        page(main, "{\"type\":9,\"action\":\"/record-detail\"}");
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_tab).getVisibility());
        page(main, "{\"type\":9,\"action\":\"/field-dynamics\"}");
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_tab).getVisibility());
    }
}
