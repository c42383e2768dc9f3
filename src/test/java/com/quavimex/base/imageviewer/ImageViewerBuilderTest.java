/*
 * Robolectric test of the image viewer dialog built by ImageViewerBuilder. It passes three photos:
 * two small JPEGs written to the cache and one path with no file behind it. The viewer opens on
 * the second photo. The test reads the "n / total" indicator, saves the shown photo into
 * FakeMediaStore, then swipes to the missing photo and expects the save to fail with a toast.
 * NATIVE graphics mode makes bitmap encoding and decoding real.
 */
package com.quavimex.base.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.base.R;
import com.quavimex.base.imagepicker.FakeMediaStore;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.imageviewer.core.viewer.SimpleTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerBuilderTest {

    /**
     * Writes a 40×30 JPEG into the cache dir and returns its absolute path for a SimplePhoto.
     */
    private static String image(FragmentActivity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Up to 500 rounds of idling the looper and sleeping 10 ms, then the assert; unlike the picker
     * test's helper there is no final idle.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView pager(Dialog dialog) {
        // Found through the layout as the first child of the indicator's grandparent. It is
        // measured at 320×470 and laid out on every call so that it has pages to bind and scroll.
        RecyclerView pager = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.indicator).getParent().getParent()).getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 320, 470);
        return pager;
    }

    @Test
    public void showsTappedPhotoSwipesAndSavesIntoTheMediaStore() throws Exception {
        // Installed first so that the save below inserts into the fake images table counted
        // afterwards.
        FakeMediaStore.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Photo> photos = new ArrayList<>();
        photos.add(new SimplePhoto(image(activity, "a.jpg"), 0));
        photos.add(new SimplePhoto(image(activity, "b.jpg"), 1));
        // No file is written for this path, so saving this photo must fail.
        photos.add(new SimplePhoto(activity.getCacheDir() + "/missing.jpg", 2));

        // The provider's first argument, photos.get(1), is the opening photo, so the indicator
        // starts at 2 / 3: the 1-based index over the count.
        ImageViewerBuilder builder = new ImageViewerBuilder(activity, new SimpleTransformer(),
                new SimpleDataProvider(photos.get(1), photos), new SimpleImageLoader());
        new SimpleViewerCustomizer().process(activity, builder);
        Dialog dialog = builder.show();
        RecyclerView pager = pager(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = dialog.findViewById(R.id.indicator);
        assertEquals("2 / 3", indicator.getText().toString());

        dialog.findViewById(R.id.save).performClick();
        // Waits until exactly one path has reached the media scanner, which marks the save as
        // finished.
        waitFor(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 1);
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }

        // smoothScrollToPosition animates, so the wait below lays the pager out again each round
        // and also waits for SCROLL_STATE_IDLE before saving.
        pager.smoothScrollToPosition(2);
        waitFor(() -> {
            pager(dialog);
            return indicator.getText().toString().equals("3 / 3") && pager.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
        dialog.findViewById(R.id.save).performClick();
        // Saving the missing file is expected to show the "保存失败" toast.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
