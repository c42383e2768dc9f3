/*
 * Robolectric test that a logged-in dealer's invite screen loads the dealer's code and name from
 * the StubServer, and that the copy button shows a toast and puts the code on the clipboard.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFarmersActivityTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginDealer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    @Test public void showsTheDealersCodeAndCopiesIt() {
        InviteFarmersActivity a = Robolectric.buildActivity(InviteFarmersActivity.class).setup().get();
        TextView code = a.findViewById(R.id.invite_code_text);
        // The code text is filled asynchronously, so the test waits for it before reading the
        // dealer name.
        TestServer.idleUntil(() -> code.getText().toString().equals("LF8001"));
        assertEquals("绿丰农资服务站", ((TextView) a.findViewById(R.id.invite_dealer_name_text)).getText().toString());
        a.findViewById(R.id.invite_code_copy_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The copied text is read back from the system ClipboardManager as the first item of the
        // primary clip.
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LF8001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
