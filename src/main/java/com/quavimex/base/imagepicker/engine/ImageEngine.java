/*
 * Abstracts how picker media is drawn into ImageViews, so the loading library can be swapped;
 * resize is a target size for thumbnail and GIF loads.
 */
package com.quavimex.base.imagepicker.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Media loading interface.
 */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resize, ImageView imageView, Uri uri);

    void loadImage(Context context, ImageView imageView, Uri uri);
}
