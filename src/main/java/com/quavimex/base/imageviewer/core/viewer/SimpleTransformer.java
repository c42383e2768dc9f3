/*
 * Transformer backed by one static map from list position to thumbnail.
 */
package com.quavimex.base.imageviewer.core.viewer;

import android.util.LongSparseArray;
import android.widget.ImageView;

import com.quavimex.base.imageviewer.core.Transformer;

import java.lang.ref.WeakReference;

/**
 * Looks up the thumbnails put under their list position; held weakly.
 */
public class SimpleTransformer implements Transformer {
    /**
     * Static, so its entries are shared by every instance and outlive any one viewer. Once a
     * thumbnail is collected, getView returns null.
     */
    private static final LongSparseArray<WeakReference<ImageView>> VIEWS = new LongSparseArray<>();

    public static void put(int position, ImageView view) {
        // A later put for the same position replaces the earlier view.
        VIEWS.put(position, new WeakReference<>(view));
    }

    @Override
    public ImageView getView(long id) {
        WeakReference<ImageView> ref = VIEWS.get(id);
        return ref == null ? null : ref.get();
    }
}
