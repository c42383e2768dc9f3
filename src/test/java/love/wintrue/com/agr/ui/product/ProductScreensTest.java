/*
 * Robolectric tests for the product screens, run against a stub server. ProductListActivity and
 * AddProductActivity show a ViewPager whose first page holds a ListView. allPage waits for the
 * pager's adapter, finds that page's fragment by tag through nested fragment managers, and waits
 * until its list has the expected number of rows. The tests cover opening a product's web page,
 * putting a catalogue product on the shelf and taking one off, search, and the location prompt.
 * Shelf changes are confirmed with a direct ProductListTask call.
 */
package love.wintrue.com.agr.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.http.task.ProductListTask;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.widget.dialog.CommonAlertDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search for the first ListView. The loop only runs for a ViewGroup, so any other
     * view gives null.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Tries this manager first. If the tag is not found there, it searches each attached
     * fragment's child manager in turn and stops at the first match, returning null when none is
     * found.
     */
    private static Fragment page(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        for (int i = 0; f == null && i < fm.getFragments().size(); i++) {
            f = page(fm.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return f;
    }

    /** The list of the pager's first ("全部") page, once it has the given number of rows. */
    private static ListView allPage(FragmentActivity a, int tabs, int rows) {
        ViewPager vp = a.findViewById(R.id.product_vp);
        TestServer.idleUntil(() -> vp.getAdapter() != null);
        assertEquals(tabs, vp.getAdapter().getCount());
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // ":0" is the first page.
        String tag = "android:switcher:" + vp.getId() + ":0";
        // The fragment, its view and its row count are checked in that order, so an early poll
        // cannot dereference null.
        TestServer.idleUntil(() -> {
            Fragment all = page(a.getSupportFragmentManager(), tag);
            return all != null && all.getView() != null && find(all.getView()).getAdapter().getCount() == rows;
        });
        return find(page(a.getSupportFragmentManager(), tag).getView());
    }

    /**
     * Web type 3 with the product bean as the serialized parameter; WebTest shows that type 3
     * loads the commodity details page.
     */
    private static void assertOpensProductPage(Activity a, long productId) {
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("WebFragment.web_type", 0));
        assertEquals(productId, ((ProductBean.ProductContentBean) web.getSerializableExtra("WebFragment.web_param")).getProductId());
    }

    private static ProductBean.ProductContentBean item(ListView list, int i) {
        return (ProductBean.ProductContentBean) list.getAdapter().getItem(i);
    }

    @Test public void dealerProductsByCategoryOpenTheProductPage() {
        TestServer.loginFarmer(server);
        FragmentActivity a = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("dealer_id", "8001")).setup().get();
        // A farmer viewing dealer 8001 sees 4 tabs and 3 rows, and the shelf action button is
        // hidden on each row.
        ListView list = allPage(a, 4, 3);
        // getView with a null convert view builds a fresh row from the adapter instead of reading
        // a child that is on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.product_action_btn).getVisibility());
        list.performItemClick(row, 0, 0);
        assertOpensProductPage(a, item(list, 0).getProductId());
    }

    @Test public void catalogueProductGoesOnTheShelf() {
        TestServer.loginDealer(server);
        AddProductActivity a = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        // For the dealer's catalogue, there are 5 tabs and 5 rows, and row 1 is product 302, which
        // shows the put-on-shelf label.
        ListView list = allPage(a, 5, 5);
        assertEquals(302, item(list, 1).getProductId());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("上架", ((TextView) row.findViewById(R.id.product_action_btn)).getText().toString());
        row.findViewById(R.id.product_action_btn).performClick();
        // The same adapter item must change to isUp 1. The direct task call below then confirms
        // that product 302 is on the server's shelf.
        TestServer.idleUntil(() -> item(list, 1).getIsUp() == 1);
        assertEquals("商品上架成功", ShadowToast.getTextOfLatestToast());
        ProductBean shelf = TestServer.call(new ProductListTask(a, 1, 20, 0, 0, null, true)).data;
        assertTrue(shelf.getContent().stream().anyMatch(p -> p.getProductId() == 302));

        a.findViewById(R.id.action_bar_right_img).performClick();
        assertEquals(ProductSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void searchFindsCatalogueProducts() {
        TestServer.loginDealer(server);
        ProductSearchActivity a = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_edit)).setText("肥");
        a.findViewById(R.id.search_btn).performClick();
        ListView list = a.findViewById(R.id.search_list);
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("共找到 2 条结果", ((TextView) a.findViewById(R.id.search_result_count_text)).getText().toString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertOpensProductPage(a, item(list, 0).getProductId());
    }

    @Test public void dealerTakesOwnProductOffTheShelf() {
        TestServer.loginDealer(server);
        FragmentActivity a = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        ListView list = allPage(a, 4, 3);
        long removed = item(list, 0).getProductId();
        list.getAdapter().getView(0, null, list).findViewById(R.id.product_action_btn).performClick();
        // Taking a product off asks for confirmation first. After the positive button, the list
        // drops from 3 to 2 and the server shelf no longer contains that id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestServer.idleUntil(() -> list.getAdapter().getCount() == 2);
        ProductBean shelf = TestServer.call(new ProductListTask(a, 1, 20, 0, 0, null, true)).data;
        assertTrue(shelf.getContent().stream().noneMatch(p -> p.getProductId() == removed));
    }

    @Test public void addWithoutPositionAsksToTurnOnLocation() {
        // With the dealer's latitude cleared, the add button must show a CommonAlertDialog instead
        // of starting anything.
        TestServer.loginDealer(server).setLatitude(null);
        FragmentActivity a = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        a.findViewById(R.id.action_bar_right_txt).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonAlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
