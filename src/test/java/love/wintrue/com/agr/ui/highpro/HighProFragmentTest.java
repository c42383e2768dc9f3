/*
 * Robolectric tests for the product list fragment and product search against a stub server logged
 * in as a farmer. The host helper attaches a HighProFragment to a plain FragmentActivity. The
 * tests cover the settings link shown when there is no position, the category tabs, distance
 * display, paging from 20 to 25 and back, opening a product page, and search results and the empty
 * view. findText and find walk the view tree depth-first and return the first match or null.
 */
package love.wintrue.com.agr.ui.highpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.User;
import love.wintrue.com.agr.ui.web.WebActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HighProFragmentTest {
    private StubServer server;
    /**
     * The returned user is kept so a test can change it, such as clearing the latitude, before the
     * fragment is created.
     */
    private User farmer;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        farmer = TestServer.loginFarmer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * commitNow attaches the fragment synchronously, and the idle runs any work its views posted.
     */
    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Matches the full text exactly, not a substring.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test public void withoutPositionTheDeniedTextOpensSettings() {
        // With no latitude, the fragment shows the permission-denied text, and tapping it must
        // open this app's details page in Settings.
        farmer.setLatitude(null);
        FragmentActivity a = host(new HighProFragment());
        findText(a.findViewById(R.id.highpro_location_view),
                a.getString(R.string.locatiom_permission_denied_hightpro)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test public void categoriesBecomeTabsAndTheGridPagesByDistance() {
        // Twenty extra shelf rows for dealer 8002 give the "all" grid more than one page.
        for (int i = 0; i < 20; i++) {
            JSONObject row = new JSONObject();
            row.put("dealerId", "8002");
            row.put("productId", 304);
            server.table("dealerShelf").add(row);
        }
        FragmentActivity a = host(new HighProFragment());
        ViewPager vp = a.findViewById(R.id.highpro_vp);
        TestServer.idleUntil(() -> vp.getAdapter() != null);
        assertEquals(4, vp.getAdapter().getCount());
        // Checks all four tab titles in order, joined by "|".
        assertEquals("全部|种子|肥料|农药", vp.getAdapter().getPageTitle(0) + "|" + vp.getAdapter().getPageTitle(1)
                + "|" + vp.getAdapter().getPageTitle(2) + "|" + vp.getAdapter().getPageTitle(3));

        HighProListFragment all = (HighProListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        TestServer.idleUntil(() -> all.getView() != null);
        // The cast assumes the list fragment's root view is its refresh layout.
        RefreshLayout refresh = (RefreshLayout) all.getView();
        GridView grid = find(all.getView(), GridView.class);
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 20);
        ProductBean.ProductContentBean first = (ProductBean.ProductContentBean) grid.getAdapter().getItem(0);
        assertEquals("绿丰农资服务站", first.getDealer().getDealerName());
        View row = grid.getAdapter().getView(0, null, grid);
        // The first product's dealer is shown at 1.5km.
        assertEquals("1.5km", ((TextView) row.findViewById(R.id.highpro_item_jxsdistance)).getText().toString());

        all.onLoadMore(refresh);
        // Load-more appends 5 to the first page of 20, and refresh goes back to 20.
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 25);
        all.onRefresh(refresh);
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 20);

        grid.performItemClick(row, 0, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Products open WebActivity with web type 3, whereas courses use 4.
        assertEquals(3, web.getIntExtra("WebFragment.web_type", 0));
        assertEquals(first.getProductId(), ((ProductBean.ProductContentBean) web.getSerializableExtra("WebFragment.web_param")).getProductId());
    }

    @Test public void searchFindsProductsOrShowsTheEmptyView() {
        HighProSearchActivity a = Robolectric.buildActivity(HighProSearchActivity.class).setup().get();
        EditText edit = a.findViewById(R.id.search_edit);
        GridView grid = a.findViewById(R.id.search_gv);
        edit.setText("种子");
        a.findViewById(R.id.search_btn).performClick();
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("共找到 3 条结果", ((TextView) a.findViewById(R.id.search_result_count_text)).getText().toString());

        edit.setText("拖拉机");
        a.findViewById(R.id.search_btn).performClick();
        View empty = a.findViewById(R.id.search_empty_view);
        TestServer.idleUntil(() -> findText(empty, a.getString(R.string.common_find_data_empty)) != null);
        // A search with no results also empties the grid instead of keeping the 3 earlier results.
        assertEquals(0, grid.getAdapter().getCount());
    }
}
