/*
 * Loads each photo's url into the page with Glide, bound to the view's lifecycle. The view holder
 * is not used.
 */
package com.quavimex.base.imageviewer.core.viewer;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavimex.base.imageviewer.core.ImageLoader;
import com.quavimex.base.imageviewer.core.Photo;

public class SimpleImageLoader implements ImageLoader {

    @Override
    public void load(ImageView view, Photo photo, RecyclerView.ViewHolder viewHolder) {
        Glide.with(view).load(photo.url()).into(view);
    }
}
