/*
 * Covers the launch path from SplashActivity. It checks the consent dialog, the one-time guide
 * pager, and where later starts lead depending on a stored token and the simulated SIM number in
 * the rich.sim system property. It also holds static helpers that the other UI tests import:
 * freshPrefs, idle, next, textOf and clickDialog. The property is cleared and preferences are
 * reset after every test.
 */
package love.wintrue.com.agr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.config.PreferenceConfig;
import love.wintrue.com.agr.ui.login.LoginPhoneActivity;
import love.wintrue.com.agr.utils.PrefersUtil;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        freshPrefs();
        server = TestServer.start();
    }

    @After public void tearDown() throws Exception {
        // rich.sim is a JVM-wide property, so it is cleared here; otherwise later tests would
        // still see a SIM number.
        System.clearProperty("rich.sim");
        server.stop();
        freshPrefs();
    }

    /** PrefersUtil keeps the first test's preferences in a static: each test starts afresh. */
    public static void freshPrefs() throws Exception {
        // Setting the private static field to null by reflection makes PrefersUtil build a new
        // instance on its next use. This throws NoSuchFieldException if the field is renamed.
        java.lang.reflect.Field f = PrefersUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Moves the main looper clock forward by ms and runs every task due by then. idle(0) runs only
     * the tasks already due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Takes the next started-activity intent recorded for a and returns its target class. It fails
     * with "nothing started" if none is recorded, and each call uses up one intent.
     */
    public static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return shadowOf(i).getIntentClass();
    }

    /**
     * Collects text depth-first: a TextView's own text comes first, then each child's text in
     * order, joined with no separator. A view that is neither a TextView nor a ViewGroup adds
     * nothing.
     */
    public static String textOf(android.view.View v) {
        StringBuilder sb = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : "");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(textOf(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Clicks the view with this id in the most recently shown dialog, then runs the tasks already
     * due. A dialog without that id throws NullPointerException.
     */
    public static void clickDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle(0);
    }

    @Test public void consentThenGuideThenLogin() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Declining consent finishes the splash and leaves the guide flag unset, so the next
        // launch shows a new consent dialog.
        clickDialog(R.id.btn_dialog_negative);
        assertTrue(first.isFinishing());
        assertTrue(!PreferenceConfig.isShowGuide());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() != consent && ShadowDialog.getLatestDialog().isShowing());
        // Accepting sets the guide flag. After 3000 ms of looper time the splash has started the
        // guide and is finishing.
        clickDialog(R.id.btn_dialog_positive);
        idle(3000);
        assertEquals(FirstGuideActivity.class, next(again));
        assertTrue(again.isFinishing() && PreferenceConfig.isShowGuide());

        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager jumps to the last of its four pages without animation. An ACTION_UP at (10,10)
        // is then sent to every child page, since the test does not rely on which child holds the
        // last page. The tap on that page must open phone login.
        pager.setCurrentItem(3, false);
        idle(0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        idle(0);
        assertEquals(LoginPhoneActivity.class, next(guide));
    }

    @Test public void laterStartsFollowTheStoredToken() {
        // With the guide already shown and no SIM number or token, the splash goes to phone login.
        PreferenceConfig.shownGuide();
        SplashActivity noSim = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        assertEquals(LoginPhoneActivity.class, next(noSim));
        // With a SIM number set, the splash instead shows a dialog containing the
        // cmcc_ouath_other_way view.
        System.setProperty("rich.sim", TestServer.FARMER_MOBILE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3000);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.cmcc_ouath_other_way));

        // Once a login has stored a token, the splash opens MainActivity directly.
        TestServer.loginFarmer(server);
        SplashActivity withToken = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(3000);
        assertEquals(MainActivity.class, next(withToken));
    }
}
