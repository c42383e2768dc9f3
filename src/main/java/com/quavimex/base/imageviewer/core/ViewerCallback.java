/*
 * Implements the viewer listener methods, plus onPageSelected, as empty bodies, so a subclass
 * overrides only the events it needs.
 */
package com.quavimex.base.imageviewer.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavimex.base.imageviewer.ImageViewerAdapterListener;

public class ViewerCallback implements ImageViewerAdapterListener {

    @Override
    public void onInit(RecyclerView.ViewHolder viewHolder, int position, int adapterCount) {
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder, View view, float mRatioY) {
    }

    @Override
    public void onRestore(RecyclerView.ViewHolder viewHolder, View view, float mRatioY) {
    }

    @Override
    public void onRelease(RecyclerView.ViewHolder viewHolder, View view) {
    }

    /**
     * ImageViewerBuilder calls this with the page index when the viewer opens and whenever
     * scrolling settles on another page.
     */
    public void onPageSelected(int position) {
    }
}
