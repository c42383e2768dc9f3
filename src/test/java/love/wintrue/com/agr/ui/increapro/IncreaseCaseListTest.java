/*
 * Robolectric tests for the increase-case screens: the farmer's two-tab list with paging and
 * reload, the dealer screen's prompt when no location is saved, keyword search, and one dealer's
 * case list. Each test runs against a StubServer that setUp starts and tearDown stops. setUp also
 * logs a farmer in and sets that farmer's province before any screen is built. The Host activity
 * places the farmer or dealer fragment in the content frame. The list and title helpers find the
 * ListView in a view tree and read a row's case title. TestServer.idleUntil waits for the
 * asynchronous loads to reach the expected row counts.
 */
package love.wintrue.com.agr.ui.increapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IncreaseCaseListTest {

    /**
     * Minimal host activity. The boolean extra "dealer" picks DealerIncreaseProFragment and falls
     * back to IncreaseProFragment when the extra is absent. commitNow attaches the fragment
     * synchronously, so a test can look it up by container id straight after setup().
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    getIntent().getBooleanExtra("dealer", false) ? new DealerIncreaseProFragment() : new IncreaseProFragment()).commitNow();
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The province is set before any fragment is created. In the first test the local tab
        // stays at 2 rows even though 22 cases are added under another province.
        TestServer.loginFarmer(server).setProvince("湖北省");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the first ListView, including the root itself, or null if
     * the tree has none; callers then fail with a NullPointerException, not an assertion.
     */
    static ListView list(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView l = list(((ViewGroup) root).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static String title(ListView l, int i) {
        // The cast requires an adapter whose items are IncreaseCaseInfoBean, and i must be below
        // the adapter's count.
        return ((IncreaseCaseInfoBean) l.getAdapter().getItem(i)).getCaseTitle();
    }

    @Test
    public void farmerTabsPageAndReloadFromTheFirstPage() {
        // Clones the first seeded case 22 times with new ids, titles, another province and rising
        // creation times, so the all-cases tab needs more than one page.
        for (int i = 0; i < 22; i++) {
            JSONObject c = (JSONObject) server.table("cases").getJSONObject(0).clone();
            c.put("caseId", 800 + i);
            c.put("caseTitle", "案例" + i);
            c.put("province", "湖南省");
            c.put("createdDate", 1600000000000L + i);
            server.table("cases").add(c);
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        IncreaseProFragment tabs = (IncreaseProFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Pager children are looked up by the tag FragmentPagerAdapter gives them,
        // android:switcher:<pager id>:<position>; position 0 is the local tab and position 1 the
        // all tab.
        IncreaseListFragment local = (IncreaseListFragment) tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.case_vp + ":0");
        IncreaseListFragment all = (IncreaseListFragment) tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.case_vp + ":1");
        ListView localList = list(local.getView()), allList = list(all.getView());
        // Waits on both tabs at once: 2 rows for the farmer's province on the local tab and a
        // first page of 20 on the all tab.
        TestServer.idleUntil(() -> localList.getCount() == 2 && allList.getCount() == 20);
        assertEquals("玉米田间管理视频", title(localList, 0));

        // onLoadMore is called directly, with null in place of a refresh view. The second page
        // adds 6 rows, giving 26, and the last row (index 25) is the earliest-created added case.
        all.onLoadMore(null);
        TestServer.idleUntil(() -> allList.getCount() == 26);
        assertEquals("案例0", title(allList, 25));

        // A second onResume reloads from the first page, so the count drops from 26 back to 20 and
        // row 0 is a seeded case again.
        all.onResume();
        TestServer.idleUntil(() -> allList.getCount() == 20);
        assertEquals("小麦赤霉病防治后增产一成", title(allList, 0));
    }

    @Test
    public void pagerMarksTabsVisibleBeforeTheirView() {
        // Sets the hint on a fragment that has no view yet, as a pager can do before creating it;
        // the test only checks that this does not throw and that the hint holds.
        IncreaseProFragment tabs = new IncreaseProFragment();
        tabs.setUserVisibleHint(true);
        assertTrue(tabs.getUserVisibleHint());
    }

    @Test
    public void dealerWithoutLocationIsOfferedToStartIt() {
        User dealer = TestServer.loginDealer(server);
        // The latitude is cleared and the user stored again before the host is built, so the
        // dealer fragment sees no location when it starts; the action-bar tap must then show a
        // dialog.
        dealer.setLatitude("");
        MApplication.getInstance().setUser(dealer);
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("dealer", true)).setup().get();
        host.findViewById(R.id.action_bar_right_txt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchAndOneDealersList() {
        IncreaseCaseSearchActivity search = Robolectric.buildActivity(IncreaseCaseSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("柑橘");
        // Typing alone does not search; the button starts the request, and exactly one case
        // matches the keyword.
        search.findViewById(R.id.search_btn).performClick();
        ListView found = search.findViewById(R.id.search_list);
        TestServer.idleUntil(() -> found.getCount() == 1);
        assertEquals("柑橘保花保果增产", title(found, 0));

        // dealer_id goes in as a string extra, and the list for that dealer holds one case.
        Intent intent = new Intent().putExtra("dealer_id", "8002");
        IncreaseCaseListActivity dealer = Robolectric.buildActivity(IncreaseCaseListActivity.class, intent).setup().get();
        // The list has no id to look up, so it is found by searching the whole decor view.
        ListView l = list(dealer.getWindow().getDecorView());
        TestServer.idleUntil(() -> l.getCount() == 1);
        assertEquals("小麦赤霉病防治后增产一成", title(l, 0));
    }
}
