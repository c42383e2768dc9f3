/*
 * A Robolectric test of the two-step phone change, run against a stub server with the farmer
 * logged in. VerifyPhoneActivity first rejects a number that is not the account's own. It then
 * sends a code to the right number and rejects a wrong code. Once the real code is entered, it
 * finishes and starts ChangePhoneActivity. The test builds ChangePhoneActivity from that started
 * intent, sends a code to the new number and saves it. The new number must then appear in the
 * stored user and in the server account. Codes are read from the stub server's log by sentCode.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {
    /**
     * This number differs from the farmer's, so the server record can only hold it after a
     * successful change.
     */
    private static final String NEW_MOBILE = "13800000009";
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Waits for a log line that starts with "短信 " followed by the mobile number, and keeps the
     * last matching line if several were logged. It then returns the text after the final space.
     * For example, "短信 13800000009 123456" gives "123456".
     */
    private String sentCode(String mobile) {
        TestServer.idleUntil(() -> server.log().stream().anyMatch(l -> l.startsWith("短信 " + mobile)));
        String line = server.log().stream().filter(l -> l.startsWith("短信 " + mobile)).reduce((x, y) -> y).get();
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String msg) {
        TestServer.idleUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void currentPhoneIsVerifiedThenChangedToTheNewOne() {
        VerifyPhoneActivity v = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        // No wait is needed: the mismatch toast is checked right after the click.
        type(v, R.id.verify_phone_phone_edit, "13800000002");
        click(v, R.id.verify_phone_send_btn);
        assertEquals("电话号码不匹配", ShadowToast.getTextOfLatestToast());
        type(v, R.id.verify_phone_phone_edit, TestServer.FARMER_MOBILE);
        click(v, R.id.verify_phone_send_btn);
        String code = sentCode(TestServer.FARMER_MOBILE);
        // Picks a code that is sure to differ from the real one: "111111" if the real code is
        // "000000", and "000000" otherwise.
        type(v, R.id.verify_phone_code_edit, code.equals("000000") ? "111111" : "000000");
        click(v, R.id.verify_phone_btn);
        toast("验证码错误");
        type(v, R.id.verify_phone_code_edit, code);
        click(v, R.id.verify_phone_btn);
        TestServer.idleUntil(v::isFinishing);
        // The started intent is used to build ChangePhoneActivity, so any extras that
        // VerifyPhoneActivity put on it are carried over.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ChangePhoneActivity c = Robolectric.buildActivity(ChangePhoneActivity.class, next).setup().get();
        assertTrue(((TextView) c.findViewById(R.id.verify_phone_phone_tips)).getText().toString().contains(TestServer.FARMER_MOBILE));
        type(c, R.id.verify_phone_phone_edit, NEW_MOBILE);
        click(c, R.id.verify_phone_send_btn);
        type(c, R.id.verify_phone_code_edit, sentCode(NEW_MOBILE));
        ((CommonActionBar) c.findViewById(R.id.common_action_bar)).getRightBtn().performClick();
        TestServer.idleUntil(c::isFinishing);
        // One more idle after finishing, so that work posted on the main looper runs before the
        // stored user is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NEW_MOBILE, MApplication.getInstance().getUser_2().getMobile());
        assertEquals(NEW_MOBILE, server.find("accounts", "userId", "9001").getString("mobile"));
    }
}
