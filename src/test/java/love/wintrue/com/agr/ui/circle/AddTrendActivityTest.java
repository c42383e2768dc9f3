/*
 * Follows a picture post from the circle tab to the server and back into the tab's feed. The tab's
 * add button starts AddTrendActivity for a result, and the test builds that activity from the same
 * intent. There it picks a circle from the bottom dialog, returns a temp image as the picker
 * result, enters text and publishes. RESULT_OK is then handed back to the tab with that intent,
 * and the new post must show first on pager page 1. setUp logs in the farmer and grants storage
 * permission before any activity is built.
 */
package love.wintrue.com.agr.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavimex.base.imagepicker.ImagePickerActivity;
import com.quavimex.base.imagepicker.model.MediaFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddTrendActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginFarmer(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishesPictureToChosenCircleAndShowsItInMyCircles() throws Exception {
        CircleTabActivity tab = Robolectric.buildActivity(CircleTabActivity.class).setup().get();
        tab.findViewById(R.id.circle_add_trend_btn).performClick();
        // Reusing the intent the tab started for a result lets receiveResult at the end match that
        // request.
        Intent open = shadowOf(tab).getNextStartedActivityForResult().intent;
        AddTrendActivity a = Robolectric.buildActivity(AddTrendActivity.class, open).setup().get();
        View publish = ((CommonActionBar) a.findViewById(R.id.common_action_bar)).getRightBtn();

        // Confirming without touching the list must leave 水稻种植圈 selected, and the saved post later
        // records it as circleId 1.
        a.onViewClicked(a.findViewById(R.id.trend_select_circle_container));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSelectDialog);
        BottomSelectDialog<?> select = (BottomSelectDialog<?>) ShadowDialog.getLatestDialog();
        select.onViewClicked(select.findViewById(R.id.dialog_confirm_btn));
        assertEquals("水稻种植圈", ((TextView) a.findViewById(R.id.trend_selected_circle_text)).getText().toString());

        RecyclerView media = a.findViewById(R.id.trend_media_rv);
        // Waits until the media list has bound its first cell, whose click starts the image picker
        // recorded as pick.
        TestServer.idleUntil(() -> media.findViewHolderForAdapterPosition(0) != null);
        media.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // A small temp file typed image/jpeg, wrapped in MediaFile with id 7, is returned as the
        // only selection.
        File f = File.createTempFile("field", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<MediaFile> chosen = new ArrayList<>();
        chosen.add(new MediaFile(7, Uri.fromFile(f), "image/jpeg", 0, "相册", 0, 0));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION, chosen));
        // With a picture but no text, publish stays disabled. Entering text enables it, so text is
        // required.
        assertFalse(publish.isEnabled());

        ((EditText) a.findViewById(R.id.trend_content_edit)).setText("今天打药");
        assertTrue(publish.isEnabled());
        publish.performClick();
        // Publishing ends the screen with RESULT_OK. The server row for this text must record
        // circle 1 and a non-empty trendPicUrls.
        TestServer.idleUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject saved = server.find("trends", "trendText", "今天打药");
        assertEquals(1, saved.getIntValue("circleId"));
        assertFalse(saved.getString("trendPicUrls").isEmpty());

        // Returning RESULT_OK to the tab must switch the pager to page 1. That page's RecyclerView
        // is found by type and must reload with the new post first.
        shadowOf(tab).receiveResult(open, Activity.RESULT_OK, null);
        ViewPager vp = tab.findViewById(R.id.circle_vp);
        assertEquals(1, vp.getCurrentItem());
        RecyclerView mine = Views.find(((FragmentPagerAdapter) vp.getAdapter()).getItem(1).getView(), RecyclerView.class);
        CirclesTrendListAdapter feed = (CirclesTrendListAdapter) mine.getAdapter();
        TestServer.idleUntil(() -> !feed.getData().isEmpty() && "今天打药".equals(feed.getItem(0).getTrendText()));
    }
}
