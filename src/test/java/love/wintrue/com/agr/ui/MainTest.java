/*
 * Drives MainActivity against the stub server for a farmer and a dealer. The farmer test seeds a
 * stale location, a server app version and a GPS fix. It then waits for the update dialog, the
 * uploaded longitude, a registration id and a changed address, and checks the double back-press
 * exit. The resume test changes the profile on the server and expects the screen to show it after
 * resume. The dealer test counts tabs, reloads the case list through an EventBus message and
 * checks that the product page is built. Preferences are reset through StartTest.freshPrefs before
 * and after each test so a stored login does not carry over.
 */
package love.wintrue.com.agr.ui;

import static love.wintrue.com.agr.ui.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.base.qmui.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.ui.increapro.DealerIncreaseProFragment;
import love.wintrue.com.agr.ui.product.ProductFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before public void setUp() throws Exception {
        // Reset before the server starts, so a user saved by an earlier test is not picked up when
        // the activity is built.
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
        server = TestServer.start();
    }

    @After public void tearDown() throws Exception {
        server.stop();
        // Reset again after stopping, so the next test class also starts without this test's
        // stored login.
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
    }

    /**
     * setup() takes the activity through create, start and resume to visible. idle(0) then runs
     * the main-looper tasks already due, so posted start-up work finishes before any assertion.
     */
    private MainActivity open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return a;
    }

    /**
     * Counts tabs as the child count of the segment's first child. The tests expect 5 for a
     * farmer, 4 for a dealer and 3 for the dealer with the special mobile.
     */
    private static int tabs(MainActivity a) {
        return ((ViewGroup) ((QMUITabSegment) a.findViewById(R.id.main_bottom_tab)).getChildAt(0)).getChildCount();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test public void farmerMainRefreshesLocatesChecksVersionAndExitsOnSecondBack() {
        User user = TestServer.loginFarmer(server);
        // Empty coordinates and an old address make the stored user stale, so the later waits can
        // tell fresh data from this seed.
        user.setLatitude("");
        user.setLongitude("");
        user.setAddress("旧地址");
        MApplication.getInstance().setUser(user);
        // The server reports app version "2", which the test expects to bring up the new-version
        // dialog.
        server.config().put("appVersionNo", "2");
        // The permission and a GPS fix at 30.37, 114.32 are set before the activity is built, so a
        // location request made at start can receive this fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.37);
        fix.setLongitude(114.32);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        MainActivity a = open();
        assertEquals(5, tabs(a));
        // Each idleUntil keeps advancing the looper until its condition holds. The four conditions
        // are checked in turn, and any of them may already be true when its wait begins.
        TestServer.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && StartTest.textOf(d.getWindow().getDecorView()).contains("发现新版本")));
        TestServer.idleUntil(() -> "114.32".equals(server.find("accounts", "mobile", TestServer.FARMER_MOBILE).getString("longitude")));
        TestServer.idleUntil(() -> server.find("accounts", "mobile", TestServer.FARMER_MOBILE).getString("registrationId") != null);
        TestServer.idleUntil(() -> !"旧地址".equals(MApplication.getInstance().getUser_2().getAddress()));

        // The first back press only shows the press-again toast and keeps the activity open. The
        // second press finishes it and kills the process.
        a.onBackPressed();
        assertEquals("再按一次退出农户", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test public void resumeShowsProfileChangedElsewhere() {
        TestServer.loginFarmer(server);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView name = c.get().findViewById(R.id.fragment_mine_name);
        // The name label must first show the fixture profile. The server record is then changed
        // without the app's knowledge.
        TestServer.idleUntil(() -> "张大田".equals(name.getText().toString()));
        server.find("accounts", "mobile", TestServer.FARMER_MOBILE).put("farmerName", "张新田");
        // Pause then resume must fetch the profile again, updating both the label and the cached
        // user's username.
        c.pause().resume();
        TestServer.idleUntil(() -> "张新田".equals(name.getText().toString())
                && "张新田".equals(MApplication.getInstance().getUser_2().getUsername()));
    }

    @Test public void dealerTabsCasesAndProducts() {
        TestServer.loginDealer(server);
        MainActivity a = open();
        // A dealer sees four tabs, and the increase-case fragment must load its tip text and a
        // non-empty list.
        assertEquals(4, tabs(a));
        DealerIncreaseProFragment cases = fragment(a, DealerIncreaseProFragment.class);
        TestServer.idleUntil(() -> "发布增产案例审核通过可获得奖励".equals(
                ((TextView) cases.getView().findViewById(R.id.fragment_increapro_tips_text)).getText().toString()));
        android.widget.ListView list = cases.getView().findViewById(R.id.increase_case_lv);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Emptying the server's cases table and then posting the add-case message must empty the
        // list, which shows that the message triggers a reload.
        server.table("cases").clear();
        EventBus.getDefault().post(new MessageEvent("MESSAGE_ADD_INCREASE_CASE"));
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 0);
        // The product fragment passes once its ViewPager has an adapter, which shows its view was
        // built.
        ProductFragment products = fragment(a, ProductFragment.class);
        TestServer.idleUntil(() -> products.getView() != null
                && ((android.support.v4.view.ViewPager) products.getView().findViewById(R.id.product_vp)).getAdapter() != null);

        // Reopening after changing only the cached user's mobile gives three tabs, so the dealer
        // tab count depends on the stored mobile.
        User special = MApplication.getInstance().getUser_2();
        special.setMobile("10000000001");
        MApplication.getInstance().setUser(special);
        assertEquals(3, tabs(open()));
    }
}
