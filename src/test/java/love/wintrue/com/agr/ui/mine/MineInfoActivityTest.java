/*
 * Robolectric tests for the farmer's profile screen and the name editor, run against a stub server
 * with the farmer logged in. The avatar row opens the image picker when storage permission is
 * held. A picked file handed back as the picker's result is uploaded, and its URL is saved on the
 * server account record. The other rows open their own editors, and the location row does nothing
 * until location permission is granted. A second test shows that a permission answer delivered to
 * a recreated activity still opens the picker. A third checks the 2-to-10 character rule for
 * names.
 */
package love.wintrue.com.agr.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quavimex.base.imagepicker.ImagePickerActivity;
import com.quavimex.base.imagepicker.model.MediaFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.TestServer;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {
    /**
     * The Robolectric application, used to grant permissions and to hold the picked file in its
     * cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        // Every test runs as the farmer, whose server account record has userId 9001.
        TestServer.loginFarmer(server);
    }

    @After public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * After idling the main looper, this returns the next started activity, or null when the click
     * started none.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test public void pickedAvatarIsUploadedAndSavedAndRowsOpenTheirScreens() throws Exception {
        // Storage permission is granted first, so tapping the avatar row goes straight to the
        // picker instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineInfoActivity a = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TestServer.idleUntil(() -> text(a, R.id.mineinfo_name).equals("张大田"));
        assertEquals(TestServer.FARMER_MOBILE, text(a, R.id.mineinfo_phone_txt));
        Intent picker = click(a, R.id.mineinfo_tx_ll);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());

        // A 300-byte file whose length matches the size passed to MediaFile. Its content is all
        // zero bytes.
        File f = new File(app.getCacheDir(), "head.png");
        Files.write(f.toPath(), new byte[300]);
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(300, Uri.fromFile(f), "image/png", 0, "", 0, 0));
        // The selection list is handed back as the picker's OK result. The test then waits until
        // the server account's avatarUrl contains "vod/file/", which is the sign that the upload
        // and the save both finished.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION, picked));
        TestServer.idleUntil(() -> server.find("accounts", "userId", "9001").getString("avatarUrl").contains("vod/file/"));

        assertEquals(EditNameActivity.class.getName(), click(a, R.id.mineinfo_name_ll).getComponent().getClassName());
        assertEquals(VerifyPhoneActivity.class.getName(), click(a, R.id.mineinfo_phone_ll).getComponent().getClassName());
        // Without location permission, the location row starts nothing. After the grant below, the
        // same row opens EditLocationActivity.
        assertNull(click(a, R.id.mineinfo_td_ll));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(EditLocationActivity.class.getName(), click(a, R.id.mineinfo_td_ll).getComponent().getClassName());
    }

    /**
     * The first click asks for permission. The activity is then recreated, and the grant is
     * answered on the new instance, which must still open the picker even though the request came
     * from the old one.
     */
    @Test public void permissionAnsweredAfterRecreationOpensThePicker() {
        org.robolectric.android.controller.ActivityController<MineInfoActivity> c = Robolectric.buildActivity(MineInfoActivity.class).setup();
        click(c.get(), R.id.mineinfo_tx_ll);
        c.recreate();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        c.get().onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The counter shows length/10, and save is enabled only from 2 to 10 characters. For example,
     * "王" gives "1/10" with save disabled, ten characters enable it, and eleven disable it again.
     * Saving "王小二" must finish the activity and update both the stored user and the server's
     * farmerName.
     */
    @Test public void nameOfTwoToTenCharactersIsSaved() {
        EditNameActivity a = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        EditText edit = a.findViewById(R.id.edit_name_edit);
        android.view.View save = ((CommonActionBar) a.findViewById(R.id.common_action_bar)).getRightBtn();
        edit.setText("王");
        assertEquals("1/10", text(a, R.id.edit_name_count_text));
        assertFalse(save.isEnabled());
        edit.setText("王小二王小二王小二王");
        assertTrue(save.isEnabled());
        edit.setText("王小二王小二王小二王小");
        assertFalse(save.isEnabled());
        edit.setText("王小二");
        save.performClick();
        TestServer.idleUntil(a::isFinishing);
        assertEquals("王小二", MApplication.getInstance().getUser_2().getUsername());
        assertEquals("王小二", server.find("accounts", "userId", "9001").getString("farmerName"));
    }
}
