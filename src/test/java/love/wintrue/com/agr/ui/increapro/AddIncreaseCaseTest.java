/*
 * Covers a dealer publishing increase cases through AddIncreaseCaseActivity: choosing a crop, a
 * cover, content images or a video through the image picker's result, keeping publish enabled only
 * while the required fields are filled, and checking what the server stored and how the detail
 * screen renders it. setUp grants storage permission, logs in as the dealer and registers the test
 * on the default EventBus, so onEvent records each message type for the publish tests to check.
 * fill prepares a complete form through the real views, and IncreaseCaseInfoTest's open and layout
 * helpers are reused to view the saved case.
 */
package love.wintrue.com.agr.ui.increapro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavimex.base.imagepicker.ImagePickerActivity;
import com.quavimex.base.imagepicker.model.MediaFile;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import love.wintrue.com.agr.http.task.GetIncreaseCaseListTask;
import love.wintrue.com.agr.widget.dialog.BottomSelectDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddIncreaseCaseTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();

    /**
     * greenrobot EventBus delivers to public methods named onEvent, so this records the type of
     * each MessageEvent posted while the test is registered.
     */
    public void onEvent(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.loginDealer(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Taps the slot and confirms the files in the picker; with none given, a small file of the type. */
    static void pick(Activity act, View slot, String mime, File... files) throws Exception {
        // With no files given, a four-byte temp file is made, named .png for any image mime type
        // and .mp4 for anything else.
        if (files.length == 0) {
            files = new File[]{File.createTempFile("case", mime.startsWith("image") ? ".png" : ".mp4")};
            Files.write(files[0].toPath(), new byte[]{1, 2, 3, 4});
        }
        // Idling first runs pending posts such as a debounce re-enable, so the tap on the slot is
        // not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        slot.performClick();
        // The tap must start ImagePickerActivity for a result; the reply then returns every file
        // as a MediaFile with a file Uri, its hashCode as id, and zero or empty values for the
        // other fields.
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        for (File f : files) picked.add(new MediaFile(f.hashCode(), Uri.fromFile(f), mime, 0, "", 0, 0));
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION, picked));
    }

    /** A copy of one of the stand-in server's pictures, as a file on the phone. */
    static File picture(String name) throws Exception {
        File f = File.createTempFile("content", ".jpg");
        // getResourceAsStream returns null for a missing resource, and Files.copy then throws, so
        // the name must exist under the server's img resources.
        try (InputStream in = StubServer.class.getResourceAsStream("img/" + name)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /**
     * A depth-first search in child order; it returns the view itself if it is an EditText,
     * otherwise the first EditText found below it, or null if there is none.
     */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static AddIncreaseCaseActivity fill(boolean video) throws Exception {
        Intent intent = new Intent().putExtra(AddIncreaseCaseActivity.BUNDLE_KEY_IS_PUBLISH_VIDEO_INCREASE_CASE, video);
        AddIncreaseCaseActivity act = Robolectric.buildActivity(AddIncreaseCaseActivity.class, intent).setup().get();
        View publish = act.commonActionBar.getRightBtn();
        // The deadline is one real second ahead, so the screen gets a second of looper work for
        // its startup loading before the crop selector is used.
        long until = System.nanoTime() + 1_000_000_000L;
        TestServer.idleUntil(() -> System.nanoTime() > until);
        act.selectedCropText.performClick();
        // Confirming the crop dialog without choosing anything must set the crop to 水稻.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog crops = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        crops.findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("水稻", act.selectedCropText.getText().toString());
        pick(act, act.selectedCoverImage, "image/png");
        // After the cover is picked, publish is still disabled because the title is empty.
        assertFalse(publish.isEnabled());
        act.titleEdit.setText("新案例");
        // The counter shows the title's length over its limit: 新案例 has three characters, which
        // gives 3/40.
        assertEquals("3/40", act.titleLengthText.getText().toString());
        // contentEdit is a container, and its first EditText holds the text before any inserted
        // image.
        firstEdit(act.contentEdit).setText("施肥后亩产增加");
        return act;
    }

    @Test
    public void dealerPublishesImageCase() throws Exception {
        AddIncreaseCaseActivity act = fill(false);
        View publish = act.commonActionBar.getRightBtn();
        assertTrue(publish.isEnabled());
        // A title of only spaces disables publish again, so blank titles count as empty.
        act.titleEdit.setText("  ");
        assertFalse(publish.isEnabled());
        act.titleEdit.setText("新案例");
        pick(act, act.caseAddContentImageBtn, "image/jpeg", picture("case701_1.jpg"), picture("case703_1.jpg"));
        ((EditText) act.contentEdit.getChildAt(act.contentEdit.getChildCount() - 1)).setText("对比明显");
        publish.performClick();
        TestServer.idleUntil(act::isFinishing);
        assertTrue(events.contains("MESSAGE_ADD_INCREASE_CASE"));

        JSONObject saved = server.find("cases", "caseTitle", "新案例");
        // Image cases are saved with caseType 1, while the video test below expects 0.
        assertEquals(1, saved.getIntValue("caseType"));
        assertEquals("水稻", saved.getString("cropName"));
        // The stored text must be exactly a span, two img tags with width 160 and height 120, and
        // a closing span, each image pointing at its own upload on the server.
        Matcher m = Pattern.compile("<span>施肥后亩产增加</span><img src=\"([^\"]+)\" width=\"160\" height=\"120\">"
                + "<img src=\"([^\"]+)\" width=\"160\" height=\"120\"><span>对比明显</span>").matcher(saved.getString("caseText"));
        assertTrue(saved.getString("caseText"), m.matches());
        assertTrue(m.group(1).startsWith(server.baseUrl()) && m.group(2).startsWith(server.baseUrl()) && !m.group(1).equals(m.group(2)));
        assertTrue(saved.getString("picUrl").startsWith(server.baseUrl()));
        assertEquals("新案例", TestServer.call(new GetIncreaseCaseListTask(act, 1, 20)).data.getContent().get(0).getCaseTitle());

        IncreaseCaseInfoActivity info = IncreaseCaseInfoTest.open(saved.getLongValue("caseId"), 1);
        // The detail screen must rebuild the stored markup as four child views: text, image,
        // image, text.
        TestServer.idleUntil(() -> ((ViewGroup) IncreaseCaseInfoTest.layout(info.caseInfoRV).findViewById(R.id.case_info_content_text)).getChildCount() == 4);
        ViewGroup content = info.caseInfoRV.findViewById(R.id.case_info_content_text);
        assertEquals("施肥后亩产增加", ((TextView) content.getChildAt(0)).getText().toString());
        assertTrue(content.getChildAt(1) instanceof ImageView && content.getChildAt(2) instanceof ImageView);
        assertEquals("对比明显", ((TextView) content.getChildAt(3)).getText().toString());
    }

    @Test
    public void deletingTheCoverDisablesPublish() throws Exception {
        AddIncreaseCaseActivity act = fill(false);
        assertTrue(act.commonActionBar.getRightBtn().isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the cover disables publish even though the title and content are still set.
        act.selectedCoverDelImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.commonActionBar.getRightBtn().isEnabled());
    }

    @Test
    public void videoCaseNeedsItsVideo() throws Exception {
        AddIncreaseCaseActivity act = fill(true);
        View publish = act.commonActionBar.getRightBtn();
        // A video case stays unpublishable with the crop, cover, title and content filled until a
        // video is picked.
        assertFalse(publish.isEnabled());
        pick(act, act.selectedVideoImage, "video/mp4");
        assertTrue(publish.isEnabled());
        publish.performClick();
        TestServer.idleUntil(act::isFinishing);
        JSONObject saved = server.find("cases", "caseTitle", "新案例");
        assertEquals(0, saved.getIntValue("caseType"));
        // The video case stores its content as plain text, without span markup.
        assertEquals("施肥后亩产增加", saved.getString("caseText"));
        assertTrue(saved.getString("mediaUrl").startsWith(server.baseUrl()));
    }
}
