/*
 * Loads any model Glide accepts into an ImageView, tied to that view's lifecycle, and writes a
 * bitmap to a path as a JPEG.
 */
package love.wintrue.com.agr.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载与保存
 */
public class ImageUtils {

    public static void load(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).into(imageView);
    }

    /**
     * @param placeholderRes 占位图，drawable 或 color
     */
    public static void load(ImageView imageView, Object model, int placeholderRes) {
        // The same resource is shown while loading and again when the load fails.
        Glide.with(imageView).load(model).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Missing parent directories are created first, and any existing file at the path is
            // overwritten at quality 90.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }
}
