/*
 * Robolectric tests for the intended-products list and the user's own comments. The first test
 * creates one intention through IntentProductTask as the farmer. It then opens the list as that
 * farmer, as a dealer, and as a dealer viewing one farmer by id, checking the row and the detail
 * screen it opens. The second test lays out the comments RecyclerView by hand so that its rows
 * exist, then clicks the case card inside one. Each test starts its own StubServer and uses the
 * find helper to search a view tree.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.http.task.IntentProductTask;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseInfoActivity;
import love.wintrue.com.agr.ui.product.ProductInIntendedInfoActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BproductAndCommentsTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * The cast follows an isInstance check. Returns the first match depth-first, or null.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Takes the first ListView in the window and waits until its adapter holds exactly n rows, not
     * at least n.
     */
    private static ListView intents(Activity a, int n) {
        ListView l = find(a.getWindow().getDecorView(), ListView.class);
        TestServer.idleUntil(() -> l.getAdapter().getCount() == n);
        return l;
    }

    @Test public void farmerAndAGivenFarmersIntentionsOpenTheirDetail() {
        TestServer.loginFarmer(server);
        // The last argument, 5, is the intended amount the detail extra must carry below.
        assertTrue(TestServer.call(new IntentProductTask(RuntimeEnvironment.getApplication(), "301", "8001", "5")).ok);
        ListView own = intents(Robolectric.buildActivity(BproductActivity.class).setup().get(), 1);
        // Clicking position 0 opens the detail screen, and the item travels there as a
        // Serializable extra under the ProductInIntendedInfoActivity.product_intended key.
        own.performItemClick(own.getChildAt(0), 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductInIntendedInfoActivity.class.getName(), detail.getComponent().getClassName());
        ProductIntendedBean.ProductIntendedContentBean item = (ProductIntendedBean.ProductIntendedContentBean)
                detail.getSerializableExtra("ProductInIntendedInfoActivity.product_intended");
        assertEquals("张大田", item.getFarmerName());
        assertEquals(5, item.getIntendedAmount());

        // As a dealer the list also holds the one intention. INTENT_KEY_FARMER_ID is passed as a
        // long, 9001L, and the list for that farmer still shows the same farmer's row.
        TestServer.loginDealer(server);
        intents(Robolectric.buildActivity(BproductActivity.class).setup().get(), 1);
        Intent web = new Intent(RuntimeEnvironment.getApplication(), BproductActivity.class)
                .putExtra(BproductActivity.INTENT_KEY_FARMER_ID, 9001L);
        ListView one = intents(Robolectric.buildActivity(BproductActivity.class, web).setup().get(), 1);
        assertEquals("张大田", ((ProductIntendedBean.ProductIntendedContentBean) one.getAdapter().getItem(0)).getFarmerName());
    }

    @Test public void ownCommentsListAndTheCaseCardOpensTheCase() {
        TestServer.loginFarmer(server);
        MyCommentsActivity a = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        RecyclerView rv = find(a.getWindow().getDecorView(), RecyclerView.class);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // A RecyclerView binds no children until it is measured and laid out; the 320 by 4000 size
        // leaves room for several rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 4000);
        View card = null;
        // Stops at the first bound row that has a case card; rows without one return null from
        // findViewById.
        for (int i = 0; card == null && i < rv.getChildCount(); i++) {
            card = rv.getChildAt(i).findViewById(R.id.comment_case_item_view);
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncreaseCaseInfoActivity.class.getName(), open.getComponent().getClassName());
    }
}
