/*
 * Runs the account request tasks against a stub server that is started for each test and stopped
 * after it. The flows covered are sign-up by SMS code, password login, profile edits made as the
 * logged-in farmer, password reset and one-key login. Each task runs through TestServer.call,
 * which returns a Result whose ok, msg and data the tests check. Verification codes are read back
 * from the server's request log by lastCode.
 */
package love.wintrue.com.agr.http.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.TestServer.Result;
import love.wintrue.com.agr.bean.FarmerInfoBean;
import love.wintrue.com.agr.bean.User;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {
    /**
     * Started in setUp and stopped in tearDown, so no server outlives the test that started it.
     */
    private StubServer s;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        s = TestServer.start();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Returns the last six characters of the newest server log line, which the tests use as the
     * code just sent. An empty log throws IndexOutOfBoundsException. The method must be called
     * before any other request adds a line to the log.
     */
    private String lastCode() {
        List<String> log = s.log();
        String line = log.get(log.size() - 1);
        return line.substring(line.length() - 6);
    }

    @Test
    public void signUpNeedsTheSmsCodeAndGivesALoggedInNewFarmer() {
        assertTrue(TestServer.call(new GetSignupCodeTask(ctx, "13711112222")).ok);
        // A code other than the one sent must be refused with the wrong-code message before the
        // real code is tried.
        Result<User> wrong = TestServer.call(new SignUpTask(ctx, "13711112222", "abc123", "000000x"));
        assertEquals("验证码错误", wrong.msg);
        // With the logged code, sign-up must return a logged-in account flagged newFarmer "true"
        // that carries the registered mobile.
        Result<User> r = TestServer.call(new SignUpTask(ctx, "13711112222", "abc123", lastCode()));
        assertTrue(r.data.getAccess_token().length() > 0);
        assertEquals("true", r.data.getNewFarmer());
        assertEquals("13711112222", r.data.getMobile());
        // The password chosen at sign-up must work for a normal farmer login. Asking for a sign-up
        // code again for the same number must be refused as already registered.
        assertTrue(TestServer.call(new GetTokenTask(ctx, "farmer", "13711112222", "abc123")).ok);
        assertEquals("手机号已注册", TestServer.call(new GetSignupCodeTask(ctx, "13711112222")).msg);
    }

    @Test
    public void passwordLoginGivesATokenAndAWrongPasswordFails() {
        // Logs in the server's stock farmer, whose fixture id is "9001".
        User u = TestServer.loginFarmer(s);
        assertTrue(u.getAccess_token().length() > 0);
        assertEquals("9001", u.getUserId());
        assertTrue(u.isFarmer());
        // A wrong password gives the account-or-password error. The right password under the
        // "dealer" role gives the same error, so the role counts as part of the credentials.
        Result<User> r = TestServer.call(new GetTokenTask(ctx, "farmer", TestServer.FARMER_MOBILE, "654321"));
        assertFalse(r.ok);
        assertEquals("账号或密码错误", r.msg);
        assertEquals("账号或密码错误", TestServer.call(new GetTokenTask(ctx, "dealer", TestServer.FARMER_MOBILE, TestServer.PASSWORD)).msg);
    }

    @Test
    public void profileRequestsActAsTheTokensFarmer() {
        Map<String, String> name = new HashMap<>();
        name.put("farmerName", "张三");
        // With no login yet, the edit is refused with the session-expired message, so profile
        // edits depend on the stored token.
        assertEquals("登录已失效，请重新登录", TestServer.call(new FarmerEditeTask(ctx, name)).msg);
        // After login the same map updates the token's farmer. The returned profile carries the
        // new name and the fixture dealer 8001.
        TestServer.loginFarmer(s);
        Result<FarmerInfoBean> r = TestServer.call(new FarmerEditeTask(ctx, name));
        assertEquals("张三", r.data.getFarmerName());
        assertEquals("8001", r.data.getDealerId());
        Map<String, String> bind = new HashMap<>();
        // An unknown invitation code is refused, while a valid one rebinds the farmer to dealer
        // 8002.
        bind.put("invitationCode", "NOPE");
        assertEquals("邀请码无效", TestServer.call(new FarmerEditeTask(ctx, bind)).msg);
        bind.put("invitationCode", "FS8002");
        assertEquals("8002", TestServer.call(new FarmerEditeTask(ctx, bind)).data.getDealerId());
        // Unbinding removes the dealer, which FarmerInfoTask for farmer 9001 then reports as an
        // empty dealer id.
        assertTrue(TestServer.call(new SercicesUnbindTask(ctx)).ok);
        assertEquals("", TestServer.call(new FarmerInfoTask(ctx, "9001")).data.getDealerId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // The reset runs in order: request a code, verify it, then set the new password with that
        // same code. "1" is passed to both the code request and SetPasswordTask.
        assertTrue(TestServer.call(new GetFindPasswordCodeTask(ctx, TestServer.DEALER_MOBILE, "1")).ok);
        String code = lastCode();
        assertTrue(TestServer.call(new VerifyCodeForPasswordCodeTask(ctx, TestServer.DEALER_MOBILE, code)).ok);
        assertTrue(TestServer.call(new SetPasswordTask(ctx, "1", TestServer.DEALER_MOBILE, "newpass", code)).ok);
        assertTrue(TestServer.call(new GetTokenTask(ctx, "dealer", TestServer.DEALER_MOBILE, "newpass")).ok);
        // The code cannot be reused once the password is set. An unregistered number cannot get a
        // reset code.
        assertEquals("验证码错误", TestServer.call(new SetPasswordTask(ctx, "1", TestServer.DEALER_MOBILE, "again", code)).msg);
        assertEquals("该手机号未注册", TestServer.call(new GetFindPasswordCodeTask(ctx, "13000000000", "0")).msg);
    }

    @Test
    public void oneKeyLoginRegistersANewFarmerOnce() {
        // The first one-key login for a mobile creates the farmer and reports newFarmer "true". A
        // second login for that mobile reports "false". A token the server cannot read fails.
        Result<User> first = TestServer.call(new OneKeyLoginTask(ctx, "CM", "mobile:13600001111"));
        assertEquals("true", first.data.getNewFarmer());
        assertEquals("false", TestServer.call(new OneKeyLoginTask(ctx, "CM", "mobile:13600001111")).data.getNewFarmer());
        assertFalse(TestServer.call(new OneKeyLoginTask(ctx, "CM", "garbage")).ok);
    }
}
