/*
 * Callback for clicks on a data row's item view, with the data index.
 */
package com.quavimex.base.adapter.listener;

import android.view.View;

import com.quavimex.base.adapter.BaseAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseAdapter<?, ?> adapter, View view, int position);
}
