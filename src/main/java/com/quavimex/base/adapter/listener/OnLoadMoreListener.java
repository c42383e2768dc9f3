/*
 * Callback the load-more module calls when it wants the next page.
 */
package com.quavimex.base.adapter.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
