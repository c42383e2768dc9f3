/*
 * Robolectric tests for the two "mine" tab fragments, one for a farmer and one for a dealer, each
 * shown inside a bare FragmentActivity. Each test logs in with the matching role, waits for the
 * profile texts that arrive from the stub server, then taps each row and checks which activity is
 * started. The last test removes each fragment before its answer comes back and only requires that
 * nothing throws. show must run before text or click, because both read from the host that show
 * creates.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServer server;
    /**
     * Replaced on every show call; text and click always read from the host made by the most
     * recent one.
     */
    private FragmentActivity host;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After public void tearDown() {
        server.stop();
    }

    private Fragment show(Fragment f) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist once show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * The looper is idled so that work posted by the click runs. The call then removes and returns
     * the next started activity, or null when nothing was started.
     */
    private Intent click(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test public void farmerTabShowsProfileAndOpensRows() {
        TestServer.loginFarmer(server);
        show(new MineFragment());
        // The profile loads asynchronously, so all three texts must match within the same check
        // before the rows are tapped.
        TestServer.idleUntil(() -> text(R.id.fragment_mine_name).equals("张大田")
                && text(R.id.fragment_mine_fwsname).equals("绿丰农资服务站") && text(R.id.mine_wdyhq_txt).equals("2张未使用"));
        Intent dealer = click(R.id.mine_fws_ll);
        assertEquals(ServiceInfoActivity.class.getName(), dealer.getComponent().getClassName());
        // The service-provider row must carry the dealer's id as the "dealer_id" extra.
        assertEquals("8001", dealer.getStringExtra("dealer_id"));
        assertEquals(MineInfoActivity.class.getName(), click(R.id.fragment_mine_ll).getComponent().getClassName());
        assertEquals(MineCouponActivity.class.getName(), click(R.id.mine_wdyhq_ll).getComponent().getClassName());
        assertEquals(MyCommentsActivity.class.getName(), click(R.id.mine_wdpj_ll).getComponent().getClassName());
        assertEquals(BproductActivity.class.getName(), click(R.id.mine_spgmyx_ll).getComponent().getClassName());
    }

    @Test public void dealerTabShowsProfileAndOpensRows() {
        TestServer.loginDealer(server);
        show(new DealerMineFragment());
        // Checked before any idling: right after show, this field holds the dealer's own mobile.
        // The wait below lasts until the loaded answer replaces it with the serviceLine value from
        // the server config.
        assertEquals(TestServer.DEALER_MOBILE, text(R.id.min_phone_number_text));
        TestServer.idleUntil(() -> !text(R.id.min_phone_number_text).equals(TestServer.DEALER_MOBILE));
        assertEquals("绿丰农资服务站", text(R.id.fragment_mine_name));
        assertEquals(server.config().getString("serviceLine"), text(R.id.min_phone_number_text));
        assertEquals(InviteFarmersActivity.class.getName(), click(R.id.mine_yaoqing_ll).getComponent().getClassName());
        assertEquals(MineCouponActivity.class.getName(), click(R.id.mine_yhq_ll).getComponent().getClassName());
    }

    /**
     * For each fragment, the test logs in with the matching role, shows it, removes it at once,
     * then waits until the stored user has a city. The test passes if handling the answer for a
     * page that is already gone throws nothing.
     */
    @Test public void answerAfterThePageIsLeftIsDropped() {
        for (Fragment f : new Fragment[]{new DealerMineFragment(), new MineFragment()}) {
            if (f instanceof MineFragment) TestServer.loginFarmer(server); else TestServer.loginDealer(server);
            show(f);
            host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            TestServer.idleUntil(() -> MApplication.getInstance().getUser_2().getCity() != null);
        }
    }
}
