/*
 * Implements the media loading calls with Glide. Thumbnails and GIFs are requested at a fixed
 * override size and center-cropped, and only thumbnails show a placeholder while loading. Full
 * images are centered inside the view.
 */
package com.quavimex.base.imagepicker.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).placeholder(placeholder).override(resize).centerCrop().into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resize, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(resize).centerCrop().into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).centerInside().into(imageView);
    }
}
