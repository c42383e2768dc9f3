/*
 * Shrinks an image so it fits a width and height limit. isSatisfied reads only the header bounds.
 * satisfy reads the bounds, lets Util work out the target size for the scale mode, and decodes
 * with a subsampling factor. It then builds one Matrix holding the exact scale, the EXIF rotation
 * and any mirroring before overwriting the file.
 */
package com.quavimex.base.imagepicker.compressor.constraint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.quavimex.base.imagepicker.compressor.ImageHeaderParser;
import com.quavimex.base.imagepicker.compressor.ScaleMode;
import com.quavimex.base.imagepicker.compressor.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MaxConstraint will scale image to specific width * height limit.
 * Scale mode default is {@link ScaleMode#SCALE_LARGER}.
 */
public class MaxConstraint implements Constraint {

    private int width;
    private int height;
    private ScaleMode scaleMode = ScaleMode.SCALE_LARGER;

    public MaxConstraint(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Boolean isSatisfied(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        // Bounds-only decode, so no pixels are loaded; both dimensions must be within the limit,
        // e.g. 600x900 against 612x816 fails on height.
        return options.outWidth <= width && options.outHeight <= height;
    }

    @Override
    public File satisfy(File imageFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        final int srcWidth = options.outWidth;
        final int srcHeight = options.outHeight;
        final int dstWidth = width;
        final int dstHeight = height;
        final ScaleMode mode = scaleMode;

        final float dstAspect = dstWidth / (float) dstHeight;
        final float srcAspect = srcWidth / (float) srcHeight;

        final int requireWidth =
            Util.calculateRequiredWidth(srcAspect, dstAspect, srcWidth, srcHeight, dstWidth, dstHeight, mode);
        final int requireHeight =
            Util.calculateRequiredHeight(srcAspect, dstAspect, srcWidth, srcHeight, dstWidth, dstHeight, scaleMode);

        // Sampling only gets near the target in coarse steps; the matrix scale below removes the
        // leftover difference.
        options.inSampleSize = Util.calculateInSampleSize(options, requireWidth, requireHeight);
        options.inJustDecodeBounds = false;

        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        // Find scaling rate
        float scaledWidth = requireWidth;
        float scaledHeight = requireHeight;
        // Ratios of target to decoded size; e.g. a 1224-wide decode for a 612 target gives 0.5.
        float widthRatio = scaledWidth / scaledBitmap.getWidth();
        float heightRatio = scaledHeight / scaledBitmap.getHeight();

        int exif = getExifOrientation(imageFile);
        int rotation = Util.exifToDegrees(exif);
        int translation = Util.exifToTranslation(exif);

        final Matrix matrix = new Matrix();
        // The scale is set when either ratio differs from 1.
        if (widthRatio != 1 || heightRatio != 1) {
            matrix.setScale(widthRatio, heightRatio);
        }

        if (rotation != 0) {
            // preRotate puts the EXIF rotation ahead of the scale already set in the combined
            // transform.
            matrix.preRotate(rotation);
        }

        if (translation != 1) {
            // A translation value other than 1 is applied last as a horizontal scale factor, so -1
            // mirrors the image left to right.
            matrix.postScale(translation, 1);
        }

        // Skips the extra bitmap copy when no scale, rotation or flip is needed.
        if (!matrix.isIdentity()) {
            scaledBitmap = Util.transformBitmap(scaledBitmap, matrix);
        }

        return Util.overWrite(imageFile, scaledBitmap);
    }

    /**
     * Returns 0 when the file cannot be opened or parsed; the stream is handed to Util.close on
     * every path.
     */
    private int getExifOrientation(File imageFile) {
        int orientation = 0;
        InputStream is = null;
        try {
            is = new FileInputStream(imageFile);
            ImageHeaderParser parser = new ImageHeaderParser(is);
            orientation = parser.getOrientation();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Util.close(is);
        }
        return orientation;
    }
}
