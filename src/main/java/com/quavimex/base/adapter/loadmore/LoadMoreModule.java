/*
 * Marks an adapter that wants a load-more row; BaseAdapter's constructor calls addLoadMoreModule
 * with itself and keeps the returned module.
 */
package com.quavimex.base.adapter.loadmore;

import com.quavimex.base.adapter.BaseAdapter;

public interface LoadMoreModule {
    BaseLoadMoreModule addLoadMoreModule(BaseAdapter baseQuickAdapter);
}
