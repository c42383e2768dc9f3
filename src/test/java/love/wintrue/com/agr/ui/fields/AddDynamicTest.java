/*
 * A Robolectric test that publishes a farm record through AddDynamicActivity against a stub
 * server. Setup grants storage and location permissions, sets a last-known GPS fix and registers
 * the test on the default EventBus so onEvent can collect the type of each MessageEvent. The test
 * types text, picks a field in a dialog, returns a picked image as an activity result and
 * publishes; it then checks the refresh event and the stored record.
 */
package love.wintrue.com.agr.ui.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quavimex.base.imagepicker.ImagePickerActivity;
import com.quavimex.base.imagepicker.model.MediaFile;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.eventBus.MessageEvent;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddDynamicTest {
    private StubServer server;
    /**
     * Collects event types in the order they are posted; JUnit makes a new test instance per test,
     * so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * With de.greenrobot EventBus 2, register(this) finds subscribers by the public onEvent name,
     * so renaming this method would stop events arriving.
     */
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The latitude 30.37 comes back later as the saved record's "30.37".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.37);
        here.setLongitude(114.32);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The default EventBus is process-wide, so tearDown unregisters this instance to stop
        // later tests' events from reaching it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void farmerPublishesRecord() throws Exception {
        AddDynamicActivity act = Robolectric.buildActivity(AddDynamicActivity.class).setup().get();
        View publish = act.commonActionBar.getRightBtn();
        act.contentEdit.setText("追施分蘖肥");
        assertTrue(publish.isEnabled());

        act.findViewById(R.id.field_dynamic_select_field_container).performClick();
        // The dialog appears only after the field list has loaded; the extra idle lets its
        // contents bind before the confirm button is pressed.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        // Confirming straight away accepts the dialog's initial choice, which the saved record
        // expects to be field 601.
        assertEquals("村东水稻田", act.selectedFieldText.getText().toString());

        // A real three-byte file gives the upload some content to send.
        File f = File.createTempFile("record", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // A RecyclerView has no children until it is measured and laid out, so the explicit
        // 480x800 pass is needed before child 0 can be clicked.
        act.mediaRV.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        act.mediaRV.layout(0, 0, 480, 800);
        act.mediaRV.getChildAt(0).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        // The picker result carries one MediaFile that points at the temp file, with a png mime
        // type.
        picked.add(new MediaFile(7, Uri.fromFile(f), "image/png", 0, "", 0, 0));
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION, picked));

        publish.performClick();
        TestServer.idleUntil(act::isFinishing);
        assertTrue(events.contains("MESSAGE_REFRESH_RECORD"));
        // The table is expected to grow to three rows, so the new record is at index 2.
        assertEquals(3, server.table("records").size());
        JSONObject saved = server.table("records").getJSONObject(2);
        assertEquals("追施分蘖肥", saved.getString("recordText"));
        assertEquals("601", saved.getString("farmFieldId"));
        assertEquals("30.37", saved.getString("latitude"));
        // Picture URLs must start with the stub server's base URL, showing that the image was
        // uploaded and the returned address was saved.
        assertTrue(saved.getString("recordPicUrls").startsWith(server.baseUrl()));
    }
}
