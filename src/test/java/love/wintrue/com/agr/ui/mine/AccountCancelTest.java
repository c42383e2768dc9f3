/*
 * Robolectric test that walks account cancellation from its first screen through a confirm screen
 * and dialog to the success screen, whose tap clears the user and kills the process. No server
 * runs here; a bare User with an access token is set on the application so the screens see a
 * logged-in user. The click helper taps a view, idles the main looper and returns the next started
 * activity's intent, or null if none was started.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;

@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test public void confirmLeadsToTheSuccessScreen() {
        User user = new User();
        user.setAccess_token("token");
        MApplication.getInstance().setUser(user);
        Intent next = click(Robolectric.buildActivity(AccountCancleActivity.class).setup().get(), R.id.activity_acc_cancle);
        assertEquals(AccCanSActivity.class.getName(), next.getComponent().getClassName());

        AccCanSActivity confirm = Robolectric.buildActivity(AccCanSActivity.class, next).setup().get();
        // The confirm screen's button opens a dialog, not an activity, so the helper returns null
        // here.
        assertNull(click(confirm, R.id.activity_acc_cancles));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the dialog's positive button leads on; the next screen is then read from the
        // application's queue of started activities.
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccCanSuccessActivity.class.getName(), next.getComponent().getClassName());
        // Its tap clears the user and ends the process.
        click(Robolectric.buildActivity(AccCanSuccessActivity.class, next).setup().get(), R.id.activity_acc_cancles_suc);
        // After the final tap the application's user has no access token, and the process is
        // recorded as killed.
        assertNull(MApplication.getInstance().getUser_2().getAccess_token());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
