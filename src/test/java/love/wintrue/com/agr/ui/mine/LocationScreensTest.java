/*
 * Robolectric tests for the location screens: picking a searched place in EditLocationActivity and
 * saving it to the account, keyword search when address lookup fails, and passing start and
 * destination coordinates in a navigation intent from AddressInfoActivity. Each test has a
 * StubServer with the farmer logged in, and setUp grants fine and coarse location permission. One
 * test replaces the server's place/regeo route so that it fails.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;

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
import love.wintrue.com.agr.ui.mine.adapter.LocationSearchListAdapter;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After public void tearDown() {
        server.stop();
    }

    @Test public void searchedPlaceIsPickedAndSavedAsTheUsersLocation() {
        EditLocationActivity a = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.location_search_list);
        LocationSearchListAdapter adapter = (LocationSearchListAdapter) rv.getAdapter();
        // Row 0 has POI id regeo and comes from the address lookup; nearby places follow it. The
        // wait needs more than one row.
        TestServer.idleUntil(() -> adapter.getItemCount() > 1 && "regeo".equals(adapter.getItem(0).getPoiId()));
        ((EditText) a.findViewById(R.id.location_search_edit)).setText("农技");
        // The regeo row stays at position 0, so the keyword search gives 2 rows: that row, then
        // the one matching place at position 1.
        TestServer.idleUntil(() -> adapter.getItemCount() == 2);
        PoiItem poi = adapter.getItem(1);
        assertEquals("五里界农技站", poi.getTitle());
        // Layout is needed before findViewHolderForAdapterPosition can return a holder to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 800);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, adapter.getSelectedPosition());
        ((CommonActionBar) a.findViewById(R.id.common_action_bar)).getRightBtn().performClick();
        // The action bar's right button saves the selection and finishes the screen. The account
        // then holds the place's adcode and province, its address ends with the place's title, and
        // the stored user's latitude equals the server's.
        TestServer.idleUntil(a::isFinishing);

        JSONObject me = server.find("accounts", "userId", "9001");
        assertEquals("420115", me.getString("adcode"));
        assertEquals("湖北省", me.getString("province"));
        assertTrue(me.getString("address").endsWith("五里界农技站"));
        assertEquals(me.getString("latitude"), MApplication.getInstance().getUser_2().getLatitude());
    }

    @Test public void keywordSearchBeforeAnyAddressListsOnlyPlaces() {
        // When the regeo route throws a Fail there is no address row, so after the search the
        // matching place is row 0.
        server.route("place/regeo", r -> {
            throw new StubServer.Fail("没有找到地址");
        });
        EditLocationActivity a = Robolectric.buildActivity(EditLocationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.location_search_list);
        LocationSearchListAdapter adapter = (LocationSearchListAdapter) rv.getAdapter();
        ((EditText) a.findViewById(R.id.location_search_edit)).setText("农技");
        TestServer.idleUntil(() -> !adapter.getData().isEmpty());
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 800);
        assertEquals("五里界农技站", adapter.getItem(0).getTitle());
    }

    @Test public void navigateHandsTheDealerPositionToAMapApp() {
        // The simulated GPS fix is the start point and the intent extras are the destination; the
        // navigation intent must carry slat=30.37 and dlat=30.45.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.37);
        here.setLongitude(114.32);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        Intent open = new Intent(app, AddressInfoActivity.class)
                .putExtra(AddressInfoActivity.INTENT_KEY_LATITUDE, 30.45)
                .putExtra(AddressInfoActivity.INTENT_KEY_LONGITUDE, 114.35)
                .putExtra(AddressInfoActivity.INTENT_KEY_ADDRESS, "五里界");
        AddressInfoActivity a = Robolectric.buildActivity(AddressInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.location_nav_btn).performClick();
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // The data string is passed as the failure message, so a mismatch shows the whole URI.
        assertTrue(nav.getDataString(), nav.getDataString().contains("slat=30.37") && nav.getDataString().contains("dlat=30.45"));
    }
}
