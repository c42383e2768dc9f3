/*
 * Each from call starts with the SelectionSpec returned by getCleanInstance, the chained setters
 * write options into it, and forResult starts ImagePickerActivity. The launching Intent carries no
 * extras, so the options reach the activity only through that spec object. obtainResult reads the
 * selected MediaFile list from the result Intent under the activity's result key.
 */
package com.quavimex.base.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StyleRes;

import com.quavimex.base.imagepicker.model.MediaFile;
import com.quavimex.base.imagepicker.model.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Fills the SelectionSpec for one picking session and opens ImagePickerActivity.
 */
public final class ImagePicker {
    /**
     * Held weakly so a pending builder does not keep the activity alive; if it has been collected,
     * forResult does nothing.
     */
    private final WeakReference<Activity> activity;
    private final SelectionSpec spec;

    private ImagePicker(Activity activity) {
        this.activity = new WeakReference<>(activity);
        spec = SelectionSpec.getCleanInstance();
        spec.filterListener = null;
    }

    public static ImagePicker from(Activity activity) {
        return new ImagePicker(activity);
    }

    public static List<MediaFile> obtainResult(Intent data) {
        // Returns null when the result Intent has no selection extra.
        return data.getParcelableArrayListExtra(ImagePickerActivity.EXTRA_RESULT_SELECTION);
    }

    /**
     * 0 images and videos, 1 images only, 2 videos only.
     */
    public ImagePicker choose(int selectType) {
        // Stored as given, with no range check.
        spec.selectType = selectType;
        return this;
    }

    public ImagePicker theme(@StyleRes int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public ImagePicker capture(boolean capture) {
        spec.capture = capture;
        return this;
    }

    public ImagePicker mediaTypeExclusive(boolean mediaTypeExclusive) {
        spec.mediaTypeExclusive = mediaTypeExclusive;
        return this;
    }

    public ImagePicker maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public ImagePicker maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        // -1 in maxSelectable marks that the per-type limits apply; a later maxSelectable call
        // overwrites it, so call order decides which limit wins.
        spec.maxSelectable = -1;
        spec.maxImageSelectable = maxImageSelectable;
        spec.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    /**
     * Must be called last, after every option has been written into the spec.
     */
    public void forResult(int requestCode) {
        Activity a = activity.get();
        if (a != null) {
            a.startActivityForResult(new Intent(a, ImagePickerActivity.class), requestCode);
        }
    }
}
