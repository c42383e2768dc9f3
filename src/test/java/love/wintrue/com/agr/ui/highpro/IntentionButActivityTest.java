/*
 * Drives the intention-to-buy screen against a local server: it opens the screen with the first
 * product from the high-yield list query, submits an intended purchase, and checks that purchase
 * through the farmer's list, the dealer's list and the dealer's detail screen. setUp starts a
 * fresh server and logs in as the farmer before each test, and tearDown stops it, so no test sees
 * another's submissions. The helpers read a view's text, and click a view and then drain the main
 * looper so that work posted by the click runs before any assertion.
 */
package love.wintrue.com.agr.ui.highpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.http.task.GetProductIntendedListTask;
import love.wintrue.com.agr.http.task.HighProListTask;
import love.wintrue.com.agr.ui.product.ProductInIntendedInfoActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntentionButActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    /** Opened as the product page opens it: with a product of the high-yield list. */
    private IntentionButActivity open() {
        // The product list is queried with the text 复合肥 among its filters, and get(0) needs at
        // least one entry, so the server's seeded data must hold a match or the call throws.
        ProductBean list = TestServer.call(new HighProListTask(app, 1, 20, 0, 0, "复合肥", null, null, null)).data;
        Intent intent = new Intent(app, IntentionButActivity.class)
                .putExtra(IntentionButActivity.INTENT_KEY_PRODUCT_CONTENT, list.getContent().get(0));
        IntentionButActivity a = Robolectric.buildActivity(IntentionButActivity.class, intent).setup().get();
        // setup() returns before the product details arrive from the server, so the unit label
        // reading 吨 is the sign that loading has finished; without this wait, tests would read the
        // screen's initial text.
        TestServer.idleUntil(() -> text(a, R.id.intentionbuy_unit).equals("吨"));
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs any work the click posted to the main looper, so callers can assert right
        // after click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void submittedIntentionReachesDealerAndFarmerLists() {
        IntentionButActivity a = open();
        assertEquals("复合肥", text(a, R.id.intentionbuy_name));
        // One tap on the plus control; the intended amount asserted below is 2, both in the
        // farmer's list and in the dealer's "采购数量：2吨" text.
        click(a, R.id.intentionbuy_jia);
        click(a, R.id.intentionbuy_btn);
        TestServer.idleUntil(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ProductIntendedBean.ProductIntendedContentBean mine = TestServer.call(
                new GetProductIntendedListTask(app, 1, 20, 0, true)).data.getContent().get(0);
        assertEquals("复合肥", mine.getProductName());
        assertEquals(2, mine.getIntendedAmount());

        // The login switches while the same server keeps running, so the intention the farmer
        // submitted is still there for the dealer to read.
        TestServer.loginDealer(server);
        ProductIntendedBean.ProductIntendedContentBean got = TestServer.call(
                new GetProductIntendedListTask(app, 1, 20, 0, false)).data.getContent().get(0);
        assertEquals("张大田", got.getFarmerName());
        ProductInIntendedInfoActivity info = Robolectric.buildActivity(ProductInIntendedInfoActivity.class,
                new Intent(app, ProductInIntendedInfoActivity.class)
                        .putExtra(ProductInIntendedInfoActivity.INTENT_KEY_PRODUCT_INTENDED, got)).setup().get();
        // The detail screen fills the user name only after its own server call, so the test waits
        // on that text before checking the other fields.
        TestServer.idleUntil(() -> text(info, R.id.product_intended_info_user_name_text).equals("张大田"));
        assertEquals("农户电话", text(info, R.id.product_intended_info_phone_title_text));
        assertEquals(TestServer.FARMER_MOBILE, text(info, R.id.product_intended_info_phone_text));
        assertEquals("采购数量：2吨", text(info, R.id.adapter_bproduct_item_num));
    }

    @Test public void quantityNeverGoesBelowOne() {
        IntentionButActivity a = open();
        click(a, R.id.intentionbuy_jian);
        assertEquals("1", text(a, R.id.intentionbuy_num));
        ((TextView) a.findViewById(R.id.intentionbuy_num)).setText("");
        assertEquals("1", text(a, R.id.intentionbuy_num));
    }

    @Test public void failedSubmitIsReported() {
        IntentionButActivity a = open();
        // Emptying the dealer shelf table removes the product the submit refers to, so the server
        // answers with an error; the screen must show that message as a toast and stay open.
        server.table("dealerShelf").clear();
        click(a, R.id.intentionbuy_btn);
        TestServer.idleUntil(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, a.isFinishing());
    }
}
