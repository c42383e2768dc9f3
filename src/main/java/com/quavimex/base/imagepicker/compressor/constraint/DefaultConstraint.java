/*
 * Compresses an image in one pass. satisfy decodes it sampled to the target size, corrects its
 * rotation and overwrites it in the chosen format and quality. Without constructor arguments the
 * target is 612x816 JPEG at quality 80.
 */
package com.quavimex.base.imagepicker.compressor.constraint;

import android.graphics.Bitmap;

import com.quavimex.base.imagepicker.compressor.Util;

import java.io.File;

/**
 * DefaultConstraint for image compression
 */
public class DefaultConstraint implements Constraint {

    private int width = 612;
    private int height = 816;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    /**
     * Set after the first satisfy call even if that call threw, so isSatisfied then reports true
     * and the pass is not repeated; isSatisfied ignores its file argument.
     */
    private boolean isResolved = false;

    public DefaultConstraint() {}

    public DefaultConstraint(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public DefaultConstraint(int width, int height, Bitmap.CompressFormat format, int quality) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Boolean isSatisfied(File imageFile) {
        return isResolved;
    }

    @Override
    public File satisfy(File imageFile) {
        try {
            Bitmap bitmap = Util.decodeSampledBitmapFromFile(imageFile, width, height);
            bitmap = Util.determineImageRotation(imageFile, bitmap);
            imageFile = Util.overWrite(imageFile, bitmap, format, quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isResolved = true;
        return imageFile;
    }

}
