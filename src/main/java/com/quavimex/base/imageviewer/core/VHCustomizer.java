/*
 * Page hooks: initialize runs once per created holder, bind on every bind.
 */
package com.quavimex.base.imageviewer.core;

import android.support.v7.widget.RecyclerView;

public interface VHCustomizer {
    void initialize(int type, RecyclerView.ViewHolder viewHolder);

    void bind(int type, Photo data, RecyclerView.ViewHolder viewHolder);
}
