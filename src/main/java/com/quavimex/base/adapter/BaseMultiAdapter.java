/*
 * Lets one adapter show several row kinds by delegating each view type to a registered provider.
 * getItemType picks the type from the data, onCreateDefViewHolder asks the provider for that type
 * to build and prepare the holder, and convert routes binding by the holder's view type. A
 * provider must be registered for every type getItemType can return before rows of that type are
 * created.
 */
package com.quavimex.base.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.quavimex.base.adapter.provider.BaseItemProvider;

import java.util.List;

public abstract class BaseMultiAdapter<T> extends BaseAdapter<T, BaseViewHolder> {
    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseMultiAdapter() {
        // Layout id 0 is never inflated because onCreateDefViewHolder is overridden; null data
        // becomes an empty list.
        super(0, null);
    }

    protected abstract int getItemType(List<T> data, int position);

    public void addItemProvider(BaseItemProvider<T> provider) {
        provider.setAdapter(this);
        // Keyed by the provider's own view type, so a later provider with the same type replaces
        // the earlier one.
        providers.put(provider.itemViewType(), provider);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = providers.get(viewType);
        // The provider receives the parent's context on every holder creation before building the
        // holder.
        provider.setContext(parent.getContext());
        BaseViewHolder holder = provider.onCreateViewHolder(parent, viewType);
        provider.onViewHolderCreated(holder, viewType);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        providers.get(helper.getItemViewType()).convert(helper, item);
    }
}
