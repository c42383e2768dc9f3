/*
 * Robolectric tests of ImagePickerActivity against FakeMediaStore. setUp seeds three images and
 * one video across two buckets, then creates a plain host activity. openPicker launches the picker
 * from that host through the ImagePicker builder, builds the recorded intent into a real activity
 * and waits until the album list and the media grid exist. The tests drive the grid by clicking
 * laid-out cells, then check the selection collection, the confirm button text and the result
 * intent. The last test clears hasInited on SelectionSpec.getInstance() so that it can start the
 * picker without any configuration.
 */
package com.quavimex.base.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.MediaFolder;
import com.quavimex.base.imagepicker.model.SelectedItemCollection;
import com.quavimex.base.imagepicker.model.SelectionSpec;
import com.quavimex.base.imagepicker.ui.MediaAlbumAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImagePickerActivityTest {
    /**
     * Caller of ImagePicker; openPicker finds the picker intent in this activity's recorded queue
     * of started activities.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Must come before addMedia so that the inserts below land in the fake provider's tables.
        FakeMediaStore.install();
        // Bucket 1 "Camera" gets the images dated 3000 and 1000 plus the video at 2500, and bucket
        // 2 "Screenshots" gets one PNG at 2000. Newest first, that is 3000, 2500, 2000, 1000.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", 1, "Camera", 3000, 0);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/png", 2, "Screenshots", 2000, 0);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", 1, "Camera", 1000, 0);
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", 1, "Camera", 2500, 5000);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The file name picks the format: a name ending in .png is written as PNG, anything else as
     * JPEG at quality 90. The same file is returned so callers can chain getPath.
     */
    static File writeImage(File file, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void addMedia(Uri table, String mime, int bucket, String bucketName, long date, long duration) throws Exception {
        // The name is built from date, so rows with different dates never share a backing file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "src_" + date + (mime.endsWith("png") ? ".png" : ".jpg"));
        ContentValues v = new ContentValues();
        v.put("mime_type", mime);
        v.put("bucket_id", bucket);
        v.put("bucket_display_name", bucketName);
        v.put("datetaken", date);
        v.put("duration", duration);
        // 1600×2400 is larger than the 1080×1920 bound the first test checks, so the returned
        // images must have been scaled down.
        v.put("_data", writeImage(file, 1600, 2400).getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, v);
    }

    private ImagePickerActivity openPicker(ImagePicker picker) throws Exception {
        // Under Robolectric this only records the started intent on host; the next line takes that
        // intent back.
        picker.forResult(11);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        RecyclerView albums = activity.findViewById(R.id.picker_album_rv);
        // Polls because the albums and the grid are not filled when setup returns; grid(activity)
        // also lays the grid out on every check.
        waitFor(() -> albums.getAdapter().getItemCount() > 0 && grid(activity) != null);
        return activity;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, so
        // that work posted from other threads has time to arrive.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted during the last round; a condition that is still
        // false then fails the test instead of hanging it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        if (rv != null) {
            // Measured and laid out at a fixed 480×1600 on each call so that view holders exist
            // for findViewHolderForAdapterPosition. The method returns null while the grid is not
            // yet inflated, which waitFor tolerates.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 1600);
        }
        return rv;
    }

    private static void tapThumbnail(Activity activity, int position) {
        // Clicks the thumbnail view inside the cell, which the asserts treat as selecting it; the
        // camera test clicks cell 0's itemView instead.
        grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.media_thumbnail).performClick();
    }

    @Test
    public void picksMediaByAlbumUpToTheLimitAndReturnsCompressedImages() throws Exception {
        ImagePickerActivity activity = openPicker(ImagePicker.from(host).choose(0).theme(love.wintrue.com.agr.R.style.ImagePickerTheme)
                .capture(true).mediaTypeExclusive(true).maxSelectablePerMediaType(2, 1));

        MediaAlbumAdapter albums = (MediaAlbumAdapter) ((RecyclerView) activity.findViewById(R.id.picker_album_rv)).getAdapter();
        // Item 0 is the aggregate album and covers all four seeded rows from both buckets.
        MediaFolder all = albums.getItem(0);
        assertEquals("所有媒体", all.getFolderName());
        assertEquals(4, all.getMediaFileList().size());
        assertEquals(4, albums.getData().size());
        // The title shows the name of the album on display.
        assertEquals("所有媒体", ((TextView) activity.findViewById(R.id.picker_title_text)).getText().toString());

        // camera cell first, then newest first: image 3000, video 2500, image 2000, image 1000
        assertEquals(5, grid(activity).getAdapter().getItemCount());
        SelectedItemCollection selection = activity.provideSelectedItemCollection();
        // Positions 1 and 3 are the images dated 3000 and 2000 and get selected. Position 2 is the
        // video and position 4 a third image; the asserts expect both to be refused, which leaves
        // a count of 2.
        tapThumbnail(activity, 1);
        tapThumbnail(activity, 3);
        tapThumbnail(activity, 2);
        tapThumbnail(activity, 4);
        assertEquals(2, selection.count());
        List<MediaFile> picked = selection.asList();
        // checkedNumOf numbers the picks 1 and 2 in tap order.
        assertEquals(1, selection.checkedNumOf(picked.get(0)));
        assertEquals(2, selection.checkedNumOf(picked.get(1)));
        assertTrue(picked.get(0).isImage() && picked.get(1).isImage());
        // The button shows the selected count over the cap, 2 of 2 here.
        assertEquals("确定 (2/2)", ((TextView) activity.findViewById(R.id.picker_confirm_btn)).getText().toString());

        activity.findViewById(R.id.picker_confirm_btn).performClick();
        // The activity is not finishing right after the click, so the test pumps the looper until
        // isFinishing holds.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<MediaFile> result = ImagePicker.obtainResult(shadowOf(activity).getResultIntent());
        assertEquals(2, result.size());
        for (MediaFile file : result) {
            // Each result is a file: URI whose path can be decoded directly.
            assertEquals("file", file.getUri().getScheme());
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            // A bounds-only decode reads width and height without allocating pixels. A zero width
            // would mean the file did not decode, and the other checks expect the 1600×2400
            // sources to fit within 1080×1920.
            o.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(file.getUri().getPath(), o);
            assertTrue(o.outWidth <= 1080 && o.outHeight <= 1920 && o.outWidth > 0);
        }
    }

    @Test
    public void cameraCellTakesAPhotoThatIsAddedAndSelected() throws Exception {
        ImagePickerActivity activity = openPicker(ImagePicker.from(host).choose(1)
                .theme(love.wintrue.com.agr.R.style.ImagePickerTheme).capture(true).maxSelectable(1));
        // Grants CAMERA, registers a fake camera app for ACTION_IMAGE_CAPTURE and adds a
        // FileProvider entry with the take_photo_paths mapping, so that the capture intent
        // resolves and its output URI can be built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "love.wintrue.com.agr.fileprovider";
        provider.packageName = activity.getPackageName();
        provider.name = TakePhotoProvider.class.getName();
        provider.metaData = new Bundle();
        // The paths resource goes under the meta-data key that FileProvider reads, as in a
        // manifest provider entry.
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", love.wintrue.com.agr.R.xml.take_photo_paths);
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(provider);

        int before = grid(activity).getAdapter().getItemCount();
        // Position 0 is the camera cell; clicking its itemView, rather than a thumbnail, starts
        // the capture.
        grid(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // The test writes the captured 800×600 photo itself, into the external Pictures folder
        // under the output URI's last segment, which is where the take_photo_paths mapping is
        // expected to point.
        writeImage(new File(dir, output.getLastPathSegment()), 800, 600);

        // No data intent comes back, so the asserts below expect the picker to add and select the
        // URI it put in EXTRA_OUTPUT, which grows the grid by one.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, grid(activity).getAdapter().getItemCount());
        List<MediaFile> selected = activity.provideSelectedItemCollection().asList();
        assertEquals(1, selected.size());
        assertEquals(output, selected.get(0).getUri());
    }

    @Test
    public void aCleanSpecDropsTheFilterOfAnEarlierSession() {
        // Sets a filter on one clean instance and then asks for another; the assert expects the
        // filter to be null, so getCleanInstance must reset earlier settings.
        SelectionSpec.getCleanInstance().filterListener = MediaFile::isVideo;
        assertEquals(null, SelectionSpec.getCleanInstance().filterListener);
    }

    @Test
    public void closeCancelsAndAPickerWithoutSetupFinishesAtOnce() throws Exception {
        ImagePickerActivity activity = openPicker(ImagePicker.from(host).choose(2).maxSelectable(1));
        activity.findViewById(R.id.picker_close_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // With hasInited cleared, a picker built without an intent must finish at once with
        // RESULT_CANCELED and leave its content view empty.
        SelectionSpec.getInstance().hasInited = false;
        ImagePickerActivity bare = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bare).getResultCode());
        // Passes when the content view is missing or has no children.
        assertFalse(bare.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) bare.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
