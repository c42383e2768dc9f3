/*
 * Robolectric test that binds a logged-in farmer to a dealer with an invitation code, then checks
 * each row of the service info screen and unbinds. A StubServer with the farmer logged in answers
 * the calls. The click helper taps a view, idles the main looper and returns the next started
 * activity's intent.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.ui.increapro.IncreaseCaseListActivity;
import love.wintrue.com.agr.ui.product.ProductListActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BindServiceActivityTest {
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test public void invitationCodeBindsAndServiceInfoOpensRowsAndUnbinds() {
        BindServiceActivity b = Robolectric.buildActivity(BindServiceActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.bindservice_num)).setText("NOPE");
        // An unknown code produces the invalid-code toast, and the same screen stays in use for
        // the next try.
        click(b, R.id.bindservice_bind);
        TestServer.idleUntil(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) b.findViewById(R.id.bindservice_num)).setText("FS8002");
        // The started intent is read only after the activity finishes, which is when the
        // asynchronous bind has started the next screen.
        b.findViewById(R.id.bindservice_bind).performClick();
        TestServer.idleUntil(b::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next screen receives the bound dealer's id, 8002, as a string extra.
        assertEquals("8002", next.getStringExtra("dealer_id"));

        ServiceInfoActivity s = Robolectric.buildActivity(ServiceInfoActivity.class, next).setup().get();
        // The dealer's name is loaded asynchronously, so the row taps wait for it.
        TestServer.idleUntil(() -> ((TextView) s.findViewById(R.id.serviceinfo_name)).getText().toString().equals("丰收农技服务社"));
        // Each row is checked by the intent it starts. The address row passes latitude 30.45,
        // compared within 1e-9. The products row passes dealer_id, the cases row opens the case
        // list, and the phone row passes a tel: URI.
        assertEquals(30.45, click(s, R.id.serviceinfo_add_ll).getDoubleExtra(AddressInfoActivity.INTENT_KEY_LATITUDE, 0), 1e-9);
        Intent products = click(s, R.id.serviceinfo_product_ll);
        assertEquals(ProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("8002", products.getStringExtra("dealer_id"));
        assertEquals(IncreaseCaseListActivity.class.getName(), click(s, R.id.serviceinfo_zcal_ll).getComponent().getClassName());
        assertEquals("tel:13900000002", click(s, R.id.serviceinfo_phone_ll).getDataString());

        // Unbinding asks for confirmation. After the positive button and the screen finishing, the
        // farmer's dealerId on the server is an empty string.
        click(s, R.id.serviceinfo_cancle);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestServer.idleUntil(s::isFinishing);
        assertEquals("", server.find("accounts", "userId", "9001").getString("dealerId"));
    }
}
