package love.wintrue.com.agr.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.utils.ActivityConfig;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    @ActivityConfig
    public static class LoginScreen extends BaseActivity {
    }

    @Test
    public void logoutFinishesEveryScreenButTheLoginOnesAndFinishAllTakesThemToo() {
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity login = Robolectric.buildActivity(LoginScreen.class).setup().get();

        ActivityManager.getInstance().finishAllActivityExcept();
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());

        ActivityManager.getInstance().finishAllActivity();
        assertTrue(login.isFinishing());
    }
}
