/*
 * Checks that MApplication.setUser writes the user through PreferenceConfig, where readUser
 * returns a separate copy with the same token and a dealer type that isFarmer rejects. It also
 * checks that setUser(null) clears the stored user and leaves getUser_2 not logged in.
 */
package love.wintrue.com.agr.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.config.PreferenceConfig;

@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    @Test
    public void theUserIsKeptAcrossStartsAndLogoutLeavesAnEmptyOne() {
        MApplication app = MApplication.getInstance();
        User u = new User();
        u.setAccess_token("t1");
        u.setUserType("dealer");
        app.setUser(u);
        User stored = PreferenceConfig.readUser(app);
        // readUser builds a new User, so the matching fields checked next must come from what was
        // stored.
        assertNotSame(u, stored);
        assertEquals("t1", stored.getAccess_token());
        assertFalse(stored.isFarmer());
        app.setUser(null);
        assertFalse(app.getUser_2().isLogin());
        assertEquals(null, PreferenceConfig.readUser(app));
    }
}
