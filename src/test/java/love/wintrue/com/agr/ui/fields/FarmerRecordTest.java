/*
 * Robolectric tests for FarmerRecordInfoActivity and RecordInfoSyncActivity against a stub server.
 * The test instance is registered on the default EventBus, so onEvent collects the types of posted
 * MessageEvents. The tests open a record by its string id, wait until the name text or the player
 * state shows that the reply has been bound, and then check display, deletion, forwarding to a
 * circle and stopping the video player when the screen's lifecycle ends.
 */
package love.wintrue.com.agr.ui.fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FarmerRecordTest {
    private StubServer server;
    /**
     * Types of events posted while this test runs, checked after deletion.
     */
    private final List<String> events = new ArrayList<>();

    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Package-visible and static so other tests in the package can open a record the same way;
     * setup() drives the activity to the resumed state.
     */
    static FarmerRecordInfoActivity open(String recordId) {
        Intent intent = new Intent().putExtra(FarmerRecordInfoActivity.INTENT_KEY_RECORD_ID, recordId);
        return Robolectric.buildActivity(FarmerRecordInfoActivity.class, intent).setup().get();
    }

    @Test
    public void recordShowsAndIsDeletedAfterConfirming() {
        FarmerRecordInfoActivity video = open("6102");
        // Record 6102 is expected to carry a video that starts playing on its own once loaded.
        TestServer.idleUntil(() -> video.recordFarmerVideoView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);

        FarmerRecordInfoActivity act = open("6101");
        TestServer.idleUntil(() -> act.nameText.getText().length() > 0);
        assertEquals("张大田", act.nameText.getText().toString());
        // The info line joins the weather, temperature and rainfall fields, separated by the exact
        // spacing shown.
        assertEquals("天气：晴  丨 温度：26℃ 丨 降水：0mm", act.infoText.getText().toString());
        assertEquals(View.VISIBLE, act.imagesView.getVisibility());
        // A record with pictures shows the image view and hides the video player.
        assertEquals(View.GONE, act.recordFarmerVideoView.getVisibility());

        act.findViewById(R.id.action_bar_right_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        TestServer.idleUntil(act::isFinishing);
        assertTrue(events.contains("MESSAGE_REFRESH_RECORD"));
        // Unlike trends, a deleted record is removed from the server table, so find returns null.
        assertNull(server.find("records", "recordId", "6101"));
    }

    @Test
    public void recordIsForwardedToACircle() {
        FarmerRecordInfoActivity info = open("6101");
        TestServer.idleUntil(() -> info.nameText.getText().length() > 0);
        info.recordSyncBtn.performClick();
        // The sync button starts RecordInfoSyncActivity; the captured intent is reused below so
        // its extras pass through unchanged.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(RecordInfoSyncActivity.class.getName(), next.getComponent().getClassName());

        RecordInfoSyncActivity sync = Robolectric.buildActivity(RecordInfoSyncActivity.class, next).setup().get();
        // The forward screen is filled from the record's text.
        assertEquals("今天追施了分蘖肥，每亩10斤尿素。", sync.contentText.getText().toString());
        sync.findViewById(R.id.record_select_circle_container).performClick();
        // Checking the type ensures the dialog found below is the circle picker and not a dialog
        // shown earlier.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("水稻种植圈", sync.circleText.getText().toString());
        // Idles after the selection so work posted by the dialog has run before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        sync.submitBtn.performClick();
        TestServer.idleUntil(sync::isFinishing);
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        JSONObject trend = server.find("trends", "trendText", "今天追施了分蘖肥，每亩10斤尿素。");
        // The forwarded trend stores circle 1 and the logged-in farmer, id "9001", as its author.
        assertEquals(1, trend.getIntValue("circleId"));
        assertEquals("9001", trend.getString("farmerId"));
    }

    @Test
    public void videoStopsWhenTheScreenCloses() {
        // The controller is kept so the test can drive the rest of the lifecycle itself.
        ActivityController<FarmerRecordInfoActivity> c = Robolectric.buildActivity(FarmerRecordInfoActivity.class,
                new Intent().putExtra(FarmerRecordInfoActivity.INTENT_KEY_RECORD_ID, "6102")).setup();
        SuperPlayerView player = c.get().recordFarmerVideoView;
        TestServer.idleUntil(() -> player.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING);
        // Pause, stop and destroy run in the order Android uses; afterwards the player must report
        // END.
        c.pause().stop().destroy();
        assertEquals(SuperPlayerDef.PlayerState.END, player.getPlayerState());
    }
}
