/*
 * Serves as the base for one item type in a multi-type adapter. A subclass supplies layoutId and
 * itemViewType, rows are inflated through onCreateViewHolder and bound through convert, and the
 * other hooks do nothing by default. The adapter is held weakly once setAdapter is called, and
 * child click ids collected with addChildClickViewIds are read back through getChildClickViewIds.
 */
package com.quavimex.base.adapter.provider;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavimex.base.adapter.BaseMultiAdapter;
import com.quavimex.base.adapter.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemProvider<T> {
    /**
     * Held weakly so the provider doesn't keep its adapter alive; getAdapter returns null before
     * setAdapter is called or once the adapter has been collected.
     */
    private WeakReference<BaseMultiAdapter<T>> weakAdapter;
    private ArrayList<Integer> clickViewIds;
    private Context context;

    public void setAdapter(BaseMultiAdapter<T> adapter) {
        weakAdapter = new WeakReference<>(adapter);
    }


    public BaseMultiAdapter<T> getAdapter() {
        if (weakAdapter != null) {
            return weakAdapter.get();
        }

        return null;
    }

    public void onViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    public void addChildClickViewIds(@IdRes final int... viewIds) {
        if (clickViewIds == null) {
            clickViewIds = new ArrayList<>();
        }
        for (int viewId : viewIds) {
            // Ids are appended without checks, so a repeated id is stored twice.
            clickViewIds.add(viewId);
        }
    }

    public List<Integer> getChildClickViewIds() {
        if (clickViewIds == null){
            clickViewIds = new ArrayList<>();
        }
        // Returns the live list, so a caller's changes alter the provider's own ids.
        return clickViewIds;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void convert(@NonNull BaseViewHolder helper, @NonNull T item);

    protected void convert(@NonNull BaseViewHolder helper, @NonNull T item,
                           @NonNull List<Object> payloads) {

    }

    public void onViewAttachedToWindow(BaseViewHolder holder) {

    }

    public void onViewDetachedFromWindow(BaseViewHolder holder) {

    }

    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull T data, int position) {

    }

    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, @NonNull T data, int position) {

    }

    public abstract int layoutId();

    public abstract int itemViewType();
}
