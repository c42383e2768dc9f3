/*
 * Robolectric tests for login and sign-up: the password-login field checks, one-key login from the
 * splash screen for a new and a known farmer and its fallback, registration with a code, password
 * reset, and dealer login together with the dealer application form. StartTest.freshPrefs wipes
 * preferences before and after each test, and a StubServer answers the network calls. The one-key
 * tests set the system properties rich.sim and rich.data, and tearDown clears them so they cannot
 * leak into later tests. A screen hands off by finishing, and StartTest.next reports which
 * activity it started.
 */
package love.wintrue.com.agr.ui.login;

import static love.wintrue.com.agr.ui.StartTest.idle;
import static love.wintrue.com.agr.ui.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.config.PreferenceConfig;
import love.wintrue.com.agr.ui.MainActivity;
import love.wintrue.com.agr.ui.SplashActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
        server = TestServer.start();
    }

    @After public void tearDown() throws Exception {
        // Cleared in tearDown because the one-key tests set them and they are not reset elsewhere.
        System.clearProperty("rich.sim");
        System.clearProperty("rich.data");
        server.stop();
        love.wintrue.com.agr.ui.StartTest.freshPrefs();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks after the double-click guard's half second (wall-clock time). */
    private static String click(Activity a, int id) {
        try {
            // An interrupt is turned into an AssertionError, so the helper needs no throws clause.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(600);
        a.findViewById(id).performClick();
        idle(0);
        // Returns the latest toast. If this click raised none, that is a toast from an earlier
        // step; callers that only need the click ignore the value.
        return ShadowToast.getTextOfLatestToast();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private String code(String key) {
        // The code is read straight from the server's verifyCodes table under a key such as
        // signup:<mobile> or password:<mobile>. The wait covers the send request still being in
        // flight.
        TestServer.idleUntil(() -> server.find("verifyCodes", "key", key) != null);
        return server.find("verifyCodes", "key", key).getString("code");
    }

    @Test public void farmerPasswordLoginChecksItsFields() {
        LoginPasswordActivity a = open(LoginPasswordActivity.class, null);
        // Each click adds one field and expects the next check's toast, in this order: account,
        // password, phone format, agreement.
        assertEquals("请输入账号", click(a, R.id.loginppassword_btn1));
        // The seven-digit number passes the empty-account check but fails the phone-number check
        // on the third click.
        type(a, R.id.loginpassword_phone, "1380000");
        assertEquals("请输入密码", click(a, R.id.loginppassword_btn1));
        type(a, R.id.loginpassword_password, TestServer.PASSWORD);
        assertEquals("请输入正确的手机号码", click(a, R.id.loginppassword_btn1));
        type(a, R.id.loginpassword_phone, TestServer.FARMER_MOBILE);
        assertEquals("请先同意用户协议和隐私协议", click(a, R.id.loginppassword_btn1));
        ((CheckBox) a.findViewById(R.id.loginppassword_checkbox)).setChecked(true);
        click(a, R.id.loginppassword_btn1);
        // Success shows as the activity finishing, MainActivity being started next, and the stored
        // user being a farmer.
        TestServer.idleUntil(a::isFinishing);
        assertEquals(MainActivity.class, next(a));
        assertTrue(MApplication.getInstance().getUser_2().isFarmer());
    }

    @Test public void oneKeyLoginOfANewFarmerCompletesTheProfile() {
        // Called after freshPrefs in setUp has wiped preferences and before the splash opens, as
        // in each one-key test.
        PreferenceConfig.shownGuide();
        // This SIM number ends in the profile screen, PerfectUserActivity, which marks the
        // new-farmer path.
        System.setProperty("rich.sim", "13712345678");
        SplashActivity splash = open(SplashActivity.class, null);
        idle(3000);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog page = ShadowDialog.getLatestDialog();
        // The one-key page is a dialog used without ids, so its agree CheckBox and its Button are
        // the first of their types in its view tree.
        CheckBox agree = find(page.getWindow().getDecorView(), CheckBox.class);
        agree.setChecked(true);
        find(page.getWindow().getDecorView(), Button.class).performClick();
        TestServer.idleUntil(splash::isFinishing);
        assertEquals(PerfectUserActivity.class, next(splash));

        PerfectUserActivity perfect = open(PerfectUserActivity.class, null);
        type(perfect, R.id.perpectuser_name, "王新农");
        // LF8001 is the code the dealer's invite screen shows elsewhere; after submitting, the new
        // account's dealerId on the server is 8001.
        type(perfect, R.id.perpectuser_number, "LF8001");
        click(perfect, R.id.perpectuser_name_btn1);
        TestServer.idleUntil(perfect::isFinishing);
        assertEquals(MainActivity.class, next(perfect));
        assertEquals("王新农", server.find("accounts", "mobile", "13712345678").getString("farmerName"));
        assertEquals("8001", server.find("accounts", "mobile", "13712345678").getString("dealerId"));
    }

    @Test public void oneKeyLoginStoresTheMobileNumber() {
        PreferenceConfig.shownGuide();
        // Here the SIM matches the seeded farmer, and the stored user afterwards carries that
        // mobile number.
        System.setProperty("rich.sim", TestServer.FARMER_MOBILE);
        SplashActivity splash = open(SplashActivity.class, null);
        idle(3000);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(page, CheckBox.class).setChecked(true);
        find(page, Button.class).performClick();
        TestServer.idleUntil(splash::isFinishing);
        assertEquals(TestServer.FARMER_MOBILE, MApplication.getInstance().getUser_2().getMobile());
    }

    @Test public void failedOneKeyTokenFallsBackToPhoneLogin() {
        PreferenceConfig.shownGuide();
        System.setProperty("rich.sim", TestServer.FARMER_MOBILE);
        // With rich.data off no one-key dialog is waited for: the splash finishes and starts the
        // phone-login screen.
        System.setProperty("rich.data", "off");
        SplashActivity splash = open(SplashActivity.class, null);
        idle(3000);
        TestServer.idleUntil(splash::isFinishing);
        assertEquals(LoginPhoneActivity.class, next(splash));
    }

    @Test public void registrationSendsACodeAndSignsUp() {
        RegisterActivity a = open(RegisterActivity.class, null);
        type(a, R.id.register_phone, "13755550000");
        // The code button is clicked with only the phone typed; it must disable itself, and its
        // label then ends with S.
        click(a, R.id.loginpassword_yanjin);
        assertTrue(!a.findViewById(R.id.loginpassword_yanjin).isEnabled());
        TestServer.idleUntil(() -> ((TextView) a.findViewById(R.id.loginpassword_yanjin)).getText().toString().endsWith("S"));
        type(a, R.id.register_num, code("signup:13755550000"));
        type(a, R.id.register_password1, "abc123");
        // abc124 differs from abc123, so the first register click is refused with the mismatch
        // toast; the second, after the fix, signs up and leads to the profile screen.
        type(a, R.id.register_password2, "abc124");
        ((CheckBox) a.findViewById(R.id.register_checkbox)).setChecked(true);
        assertEquals("两次输入的密码不一致", click(a, R.id.register_regist));
        type(a, R.id.register_password2, "abc123");
        click(a, R.id.register_regist);
        TestServer.idleUntil(a::isFinishing);
        assertEquals(PerfectUserActivity.class, next(a));
    }

    @Test public void forgottenPasswordIsReset() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgotPassword1Activity.class).putExtra("userType", "0");
        ForgotPassword1Activity one = open(ForgotPassword1Activity.class, i);
        type(one, R.id.forgotpassword_phone, TestServer.FARMER_MOBILE);
        click(one, R.id.forgotpassword_pbtn);
        type(one, R.id.forgotpassword_num, code("password:" + TestServer.FARMER_MOBILE));
        click(one, R.id.forgotpassword_next);
        TestServer.idleUntil(one::isFinishing);
        // The started intent is taken as it is, with whatever extras step one put on it, and used
        // to open step two.
        Intent toTwo = org.robolectric.Shadows.shadowOf(one).getNextStartedActivity();
        assertEquals(ForgotPassword2Activity.class.getName(), toTwo.getComponent().getClassName());

        ForgotPassword2Activity two = open(ForgotPassword2Activity.class, toTwo);
        type(two, R.id.forgotpassword1_password, "newpass1");
        type(two, R.id.forgotpassword1_rpassword, "newpass1");
        click(two, R.id.forgotpassword1_btn);
        TestServer.idleUntil(two::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password closes the loop; the activity finishing shows the
        // server accepted it.
        LoginPasswordActivity login = open(LoginPasswordActivity.class, null);
        type(login, R.id.loginpassword_phone, TestServer.FARMER_MOBILE);
        type(login, R.id.loginpassword_password, "newpass1");
        ((CheckBox) login.findViewById(R.id.loginppassword_checkbox)).setChecked(true);
        click(login, R.id.loginppassword_btn1);
        TestServer.idleUntil(login::isFinishing);
    }

    @Test public void dealerLoginAndDealerApplication() {
        ServiceLoginActivity a = open(ServiceLoginActivity.class, null);
        // The click waits until serviceLine is loaded, and the become-dealer dialog must then
        // contain the number.
        TestServer.idleUntil(() -> a.serviceLine != null);
        click(a, R.id.servicelogin_btn2);
        Dialog become = ShadowDialog.getLatestDialog();
        assertTrue(become.isShowing());
        assertTrue(love.wintrue.com.agr.ui.StartTest.textOf(become.getWindow().getDecorView()).contains("400-800-1234"));

        DealerAddActivity add = open(DealerAddActivity.class, null);
        type(add, R.id.dealer_add_name, "赵经销");
        type(add, R.id.dealer_add_telphone, "13611112222");
        type(add, R.id.dealer_add_zzmj, "500");
        type(add, R.id.dealer_add_zynzw, "水稻");
        // Every field except the address is filled, so the first submit is refused with the
        // address toast.
        assertEquals("请选择地址", click(add, R.id.dealer_add_btn));
        click(add, R.id.dealer_add_address_rl);
        // The address picker is a dialog with a single ListView that the loop reads again after
        // each pick: province, then city, then district. Each name is found by scanning the
        // adapter and clicked by position; a missing name runs the scan past the end of the
        // adapter.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (String name : new String[]{"湖北省", "武汉市", "江夏区"}) {
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i).toString())) i++;
            list.performItemClick(null, i, i);
        }
        click(add, R.id.dealer_add_btn);
        TestServer.idleUntil(add::isFinishing);
        assertEquals(DealerAddSuccessActivity.class, next(add));
        assertEquals("赵经销", server.table("dealerApplies").getJSONObject(0).getString("dealerName"));

        // Back on the first ServiceLoginActivity, still open after the dialog; logging in with the
        // dealer's credentials leaves a stored user who is not a farmer.
        type(a, R.id.servicelogin_phone, TestServer.DEALER_MOBILE);
        type(a, R.id.servicelogin_password, TestServer.PASSWORD);
        ((CheckBox) a.findViewById(R.id.servicelogin_checkbox)).setChecked(true);
        click(a, R.id.servicelogin_btn1);
        TestServer.idleUntil(a::isFinishing);
        assertEquals(MainActivity.class, next(a));
        assertTrue(!MApplication.getInstance().getUser_2().isFarmer());
    }

    /**
     * Depth-first search for the first view of the given type, including the root, or null when
     * there is none.
     */
    static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
