/*
 * Callback for clicks on a registered child view of a data row, with the data index.
 */
package com.quavimex.base.adapter.listener;

import android.view.View;

import com.quavimex.base.adapter.BaseAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseAdapter<?, ?> adapter, View view, int position);
}
