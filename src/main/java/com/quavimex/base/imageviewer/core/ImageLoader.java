/*
 * Fills one viewer page's ImageView with a photo, given its holder.
 */
package com.quavimex.base.imageviewer.core;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView view, Photo photo, RecyclerView.ViewHolder viewHolder);
}
