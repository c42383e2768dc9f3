/*
 * Callbacks an image viewer adapter fires when a page's holder is initialised, while its photo is
 * dragged or restored with a vertical ratio, and on release.
 */
package com.quavimex.base.imageviewer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ImageViewerAdapterListener {
    //    callback of VH init
    void onInit(RecyclerView.ViewHolder viewHolder, int position, int adapterCount);

    //    the surface of photo
    void onDrag(RecyclerView.ViewHolder viewHolder, View view, float mRatioY);

    void onRestore(RecyclerView.ViewHolder viewHolder, View view, float mRatioY);

    //    when release or up
    void onRelease(RecyclerView.ViewHolder viewHolder, View view);
}
