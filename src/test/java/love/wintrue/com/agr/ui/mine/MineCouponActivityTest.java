/*
 * Robolectric tests for the coupon screens, each run against a stub server started before the test
 * and stopped after it. As a farmer, the activity's three tab fragments each load their own coupon
 * list, and tapping an unused coupon opens a dialog holding a QR bitmap. As a dealer, the
 * action-bar button starts ScanQrCodeActivity for a result, with the scanned text supplied through
 * the "zxing.scan" system property. Once the OK result is handed back, the first tab reloads with
 * the scanned coupon at the top. The helpers find a fragment's ListView, wait for a given row
 * count and read coupon codes from the adapter.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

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
import love.wintrue.com.agr.bean.CouponBean;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineCouponActivityTest {
    /**
     * A fresh server is made in setUp and stopped in tearDown, so each test sees only the data it
     * started with.
     */
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the first ListView found in the tree, or null when there is
     * none. Both the tab helpers and the assertions assume each tab holds exactly one list.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * The adapter is expected to hold CouponContentBean items, and i must be below the adapter's
     * count.
     */
    private static String code(ListView l, int i) {
        return ((CouponBean.CouponContentBean) l.getAdapter().getItem(i)).getCouponCode();
    }

    /**
     * The list is looked up again after the wait, so the returned view is the one that reached n
     * rows. For example, loaded(tabs.get(0), 2) returns only once the first tab shows two coupons.
     */
    private static ListView loaded(Fragment f, int n) {
        TestServer.idleUntil(() -> list(f.getView()).getAdapter().getCount() == n);
        return list(f.getView());
    }

    @Test public void farmerTabsListCouponsByStatusAndUnusedShowsQr() {
        TestServer.loginFarmer(server);
        MineCouponActivity a = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        java.util.List<Fragment> tabs = a.getSupportFragmentManager().getFragments();
        // The order of the tabs is the order of this list: index 0 is the unused tab, with two
        // rows, and indexes 1 and 2 each hold one coupon.
        assertEquals(3, tabs.size());
        ListView unused = loaded(tabs.get(0), 2);
        assertEquals("C90010003", code(loaded(tabs.get(1), 1), 0));
        assertEquals("C90010004", code(loaded(tabs.get(2), 1), 0));
        // The cast to BitmapDrawable means the dialog's image must be a bitmap; any other drawable
        // type would fail the test with a ClassCastException.
        unused.performItemClick(unused.getChildAt(0), 0, 0);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.minecoupon_dialog_img);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test public void refreshBeforeTheDialogIsShownDoesNotCrash() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // There is no assertion: the test passes as long as refresh on a dialog that was never
        // shown throws nothing.
        new love.wintrue.com.agr.widget.dialog.MineCouponDialog(a).refresh("C90010001", "服务商", "1");
    }

    @Test public void dealerScansACouponWhichIsThenListedAsUsed() {
        TestServer.loginDealer(server);
        // Camera permission is granted before the click, so the action-bar button can go straight
        // to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineCouponActivity a = Robolectric.buildActivity(MineCouponActivity.class).setup().get();
        // For the dealer, the first tab starts with one coupon and grows to two after a successful
        // scan.
        Fragment used = a.getSupportFragmentManager().getFragments().get(0);
        loaded(used, 1);
        ((CommonActionBar) a.findViewById(R.id.common_action_bar)).findViewById(R.id.action_bar_right_img).performClick();
        // This intent is reused to build both scanner instances and to deliver the result back to
        // the coupon activity.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The property is set before each scanner is built. The unknown code "NOPE" must bring up
        // the not-found toast and leave the scanner running.
        System.setProperty("zxing.scan", "{\"couponCode\":\"NOPE\"}");
        ScanQrCodeActivity bad = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        TestServer.idleUntil(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!bad.isFinishing());

        System.setProperty("zxing.scan", "{\"couponCode\":\"C90010001\"}");
        ScanQrCodeActivity s = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        TestServer.idleUntil(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // Robolectric does not route results back on its own, so the OK result is handed to the
        // coupon activity here. After that, the used tab must reload to two rows with C90010001
        // first.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, null);
        assertEquals("C90010001", code(loaded(used, 2), 0));
    }
}
