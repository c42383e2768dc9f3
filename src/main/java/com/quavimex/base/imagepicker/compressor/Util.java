/*
 * Bitmap helpers for the compressor: sampled decoding, rotation and mirroring from the EXIF
 * orientation, writing a bitmap back to a file, and target-size math for each ScaleMode. Decoding
 * reads the file twice, first for bounds only, then for pixels with a power-of-two sample size.
 */
package com.quavimex.base.imagepicker.compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    public static Bitmap decodeSampledBitmapFromFile(File imageFile, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubles while both halves still reach the request: 4320 by 7680 with a request of 1080
        // by 1920 goes 1, 2, 4 and stops, decoding at 1080 by 1920.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Orientation -1 or 1 leaves the matrix at identity and returns the same bitmap; 6 rotates 90
     * degrees, and 5 rotates 90 degrees and mirrors.
     */
    public static Bitmap determineImageRotation(File imageFile, Bitmap bitmap) throws IOException {
        InputStream is = new FileInputStream(imageFile);
        int exif;
        try {
            exif = new ImageHeaderParser(is).getOrientation();
        } finally {
            close(is);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(exifToDegrees(exif));
        matrix.postScale(exifToTranslation(exif), 1);
        return matrix.isIdentity() ? bitmap : transformBitmap(bitmap, matrix);
    }

    public static File overWrite(File imageFile, Bitmap bitmap) {
        String name = imageFile.getName().toLowerCase();
        // Picks the format from the file's extension, using JPEG for anything other than .png or
        // .webp.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        return overWrite(imageFile, bitmap, format, 100);
    }

    /**
     * Writes the bitmap over the file, renaming it when the format's extension differs.
     */
    public static File overWrite(File imageFile, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // Any format other than PNG or JPEG gets the webp extension.
        String ext = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        String path = imageFile.getAbsolutePath();
        int dot = path.lastIndexOf('.');
        // The extension is replaced only when the last dot lies after the last slash, so
        // /cache/a.b/img becomes /cache/a.b/img.jpg.
        File result = new File((dot > path.lastIndexOf('/') ? path.substring(0, dot) : path) + "." + ext);
        if (!result.equals(imageFile)) {
            // The old file is deleted before writing when the name changes, and the returned File
            // is the new path.
            imageFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(result);
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so callers without a catch do not have to
            // declare it.
            throw new IllegalStateException(e);
        } finally {
            close(out);
        }
        return result;
    }

    public static int calculateRequiredWidth(float srcAspect, float dstAspect, int srcWidth, int srcHeight,
                                             int dstWidth, int dstHeight, ScaleMode mode) {
        // Aspects are width over height: source 4000 by 3000 into 1080 by 1920 with SCALE_LARGER
        // fits the width, giving 1080 by 810; SCALE_SMALLER fits the height, giving 2560 by 1920.
        return fitWidth(srcAspect, dstAspect, mode) ? dstWidth : Math.round(dstHeight * srcAspect);
    }

    public static int calculateRequiredHeight(float srcAspect, float dstAspect, int srcWidth, int srcHeight,
                                              int dstWidth, int dstHeight, ScaleMode mode) {
        return fitWidth(srcAspect, dstAspect, mode) ? Math.round(dstWidth / srcAspect) : dstHeight;
    }

    private static boolean fitWidth(float srcAspect, float dstAspect, ScaleMode mode) {
        switch (mode) {
            case SCALE_WIDTH:
                return true;
            case SCALE_HEIGHT:
                return false;
            case SCALE_SMALLER:
                return srcAspect < dstAspect;
            // The default branch covers SCALE_LARGER.
            default:
                return srcAspect > dstAspect;
        }
    }

    public static int exifToDegrees(int exif) {
        // EXIF orientations 1 to 8; any other value, including the parser's -1, means no rotation.
        switch (exif) {
            case 3:
            case 4:
                return 180;
            case 5:
            case 6:
                return 90;
            case 7:
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    public static int exifToTranslation(int exif) {
        // The mirrored orientations 2, 4, 5 and 7 get a horizontal scale of -1.
        return exif == 2 || exif == 4 || exif == 5 || exif == 7 ? -1 : 1;
    }

    public static Bitmap transformBitmap(Bitmap bitmap, Matrix matrix) {
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the input itself; only a new bitmap causes the input to be
        // recycled, so callers must use the return value.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Accepts null and swallows close failures, so it can run in finally blocks without masking an
     * earlier exception.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
