/*
 * Robolectric tests for the settings screen, run as a logged-in farmer against a stub server, with
 * preferences reset through StartTest both before and after each test. The first test checks the
 * version text and cache clearing, the rows that open web pages and account cancellation, and a
 * confirmed logout that lands on phone login with the user logged out. The second sets the
 * "rich.sim" and "rich.data" properties before logging out, and still expects phone login.
 * tearDown clears those properties so they cannot leak into later tests.
 */
package love.wintrue.com.agr.ui.mine;

import static love.wintrue.com.agr.ui.StartTest.clickDialog;
import static love.wintrue.com.agr.ui.StartTest.idle;
import static love.wintrue.com.agr.ui.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.ui.login.LoginPhoneActivity;
import love.wintrue.com.agr.ui.web.WebActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("rich.sim");
        System.clearProperty("rich.data");
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
    }

    /**
     * Uses StartTest.idle(0) to let the work posted by the click run before the caller checks
     * anything.
     */
    private static void click(SettingActivity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    @Test public void settingsRowsAndLogout() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((TextView) a.findViewById(R.id.setting_about_version)).getText().toString());
        click(a, R.id.setting_clear_buffer);
        // After clearing, the cache size label must read "0M".
        assertEquals("0M", ((TextView) a.findViewById(R.id.setting_clear_buffer_size)).getText().toString());

        click(a, R.id.setting_user_agreement);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The web type tells WebActivity which page to load; WebTest checks that 6 loads the user
        // agreement and 7 the privacy agreement.
        assertEquals(6, web.getIntExtra("WebFragment.web_type", 0));
        click(a, R.id.setting_screat);
        assertEquals(7, shadowOf(a).getNextStartedActivity().getIntExtra("WebFragment.web_type", 0));
        click(a, R.id.setting_clear_cust);
        assertEquals(AccountCancleActivity.class, next(a));

        // Logout asks first: the dialog's positive button must be pressed before
        // LoginPhoneActivity starts, this activity finishes and the user is no longer logged in.
        click(a, R.id.setting_login_out);
        clickDialog(R.id.btn_dialog_positive);
        idle(0);
        assertEquals(LoginPhoneActivity.class, next(a));
        assertTrue(a.isFinishing());
        assertTrue(!MApplication.getInstance().getUser_2().isLogin());
    }

    /**
     * Both properties are set before the activity is built. The start of the login screen is
     * waited for, because on this path it can come later than the idle in click.
     */
    @Test public void failedOneKeyTokenAfterLogoutFallsBackToPhoneLogin() {
        System.setProperty("rich.sim", TestServer.FARMER_MOBILE);
        System.setProperty("rich.data", "off");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.setting_login_out);
        clickDialog(R.id.btn_dialog_positive);
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginPhoneActivity.class, next(a));
    }
}
