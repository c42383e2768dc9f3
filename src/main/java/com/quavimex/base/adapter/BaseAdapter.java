/*
 * Backs a RecyclerView with a list of items plus optional extra rows: one header row, an
 * empty-view row, one footer row and a load-more row. getItemCount and getItemViewType lay the
 * rows out as header, data, footer, load-more. When the list is empty and an empty view is set,
 * only the empty row is shown, with the header kept above it just if headerWithEmptyEnable is on.
 * onCreateViewHolder builds the extra rows from container views the adapter owns, and
 * onBindViewHolder hands data rows to the subclass convert with the header offset removed. An
 * adapter that also implements LoadMoreModule gets its load-more helper in the constructor.
 */
package com.quavimex.base.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavimex.base.adapter.listener.OnItemChildClickListener;
import com.quavimex.base.adapter.listener.OnItemClickListener;
import com.quavimex.base.adapter.loadmore.BaseLoadMoreModule;
import com.quavimex.base.adapter.loadmore.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Reserved view types for the extra rows; getDefItemViewType must return other values, because
     * getItemViewType and onCreateViewHolder dispatch on these constants.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOAD_MORE_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    /**
     * Layout inflated for every data row by the default onCreateDefViewHolder.
     */
    private final int layoutResId;
    /**
     * Never null, since both the constructor and setNewInstance substitute an empty ArrayList;
     * setNewInstance keeps the caller's list reference, so the caller's later changes to it show
     * up here.
     */
    private List<T> data;
    /**
     * Refreshed on attach and on every onCreateViewHolder call.
     */
    protected Context mContext;
    /**
     * All header views share this one vertical container, so headers take at most one adapter
     * position; the footer works the same way, and the empty view gets its own FrameLayout.
     */
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    /**
     * When true and a header exists, the header row stays above the empty row.
     */
    private boolean headerWithEmptyEnable;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Read only in bindViewClickListener at holder creation, so ids added later reach only holders
     * created afterwards; the set drops duplicate ids.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Null until onAttachedToRecyclerView; the load-more module posts its callback through it when
     * set.
     */
    private RecyclerView recyclerView;
    /**
     * Null unless the concrete adapter implements LoadMoreModule; every load-more branch checks
     * this or relies on getItemCount only counting that row when it is set.
     */
    private BaseLoadMoreModule loadMoreModule;

    public BaseAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        // This runs inside the base constructor, so addLoadMoreModule is called before the
        // subclass's own field initializers have run.
        if (this instanceof LoadMoreModule) {
            loadMoreModule = ((LoadMoreModule) this).addLoadMoreModule(this);
        }
    }

    /**
     * Binds one data item; called only for data rows, with the position already shifted past the
     * header row.
     */
    protected abstract void convert(VH helper, T item);

    /**
     * View type for the data row at this data index; the default puts every row in type 0.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * A subclass whose VH is a narrower holder type must override this, because the plain
     * BaseViewHolder made here would fail a cast wherever it is used as that type.
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but with attachToRoot false, since
        // RecyclerView adds the item view itself.
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Hook for data-row holders only, called after the click listeners are bound.
     */
    protected void onItemViewHolderCreated(VH holder, int viewType) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                // The container can still be the item view of an earlier holder inside the
                // RecyclerView, so it is pulled from that parent before becoming this holder's
                // item view.
                return createBaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detach(emptyLayout));
            case LOAD_MORE_VIEW:
                // Reached only for positions that getItemCount counted as a load-more row, which
                // requires loadMoreModule to be set; the module builds a fresh view each time.
                return createBaseViewHolder(loadMoreModule.createView(parent));
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                onItemViewHolderCreated(holder, viewType);
                return holder;
        }
    }

    /**
     * Removes the view from whatever ViewGroup holds it and returns it, because Android rejects
     * adding a view that already has a parent.
     */
    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private void bindViewClickListener(VH holder) {
        // Listener fields and positions are read at click time, so a listener set after creation
        // still applies; with a header, adapter position 3 becomes data index 2.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headerLayoutCount();
            // getAdapterPosition returns -1 while the holder is unbound or being removed, which
            // makes the index negative, so such clicks are dropped.
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            // Ids not present in this row's layout are skipped.
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - headerLayoutCount();
                if (onItemChildClickListener != null && position >= 0) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (loadMoreModule != null) {
            // Runs on every bind with the raw adapter position; the module decides whether this is
            // the last row.
            loadMoreModule.autoLoadMore(position);
        }
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                // Extra rows have no per-item binding.
                break;
            case LOAD_MORE_VIEW:
                loadMoreModule.convert(holder);
                break;
            default:
                convert(holder, getItem(position - headerLayoutCount()));
        }
    }

    private boolean showEmpty() {
        // Without an empty view, an empty list still shows the header, footer and load-more rows
        // through the normal path.
        return hasEmptyView() && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // In the empty state the footer and load-more rows are hidden; with
            // headerWithEmptyEnable and a header, the count is 2, header then empty.
            return headerWithEmptyEnable && hasHeaderLayout() ? 2 : 1;
        }
        int load = loadMoreModule != null && loadMoreModule.hasLoadMoreView() ? 1 : 0;
        // For example a header, 5 items, a footer and a load-more row give 1 + 5 + 1 + 1 = 8 rows.
        return headerLayoutCount() + data.size() + (hasFooterLayout() ? 1 : 0) + load;
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            // Only position 0 can be the header here; every other position is the empty row.
            return headerWithEmptyEnable && hasHeaderLayout() && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (hasHeaderLayout() && position == 0) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headerLayoutCount();
        if (adjPosition < data.size()) {
            return getDefItemViewType(adjPosition);
        }
        // Trace with a header, 5 items, a footer and load-more: position 6 gives adjPosition 5,
        // equal to the size, so FOOTER_VIEW; position 7 gives 6, so LOAD_MORE_VIEW.
        return hasFooterLayout() && adjPosition == data.size() ? FOOTER_VIEW : LOAD_MORE_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseLoadMoreModule getLoadMoreModule() {
        return loadMoreModule;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Takes a data index, not an adapter position, so callers subtract headerLayoutCount first.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Adopts the given list itself rather than copying it, then sets load-more back to COMPLETE so
     * automatic loading can start again.
     */
    public void setNewInstance(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        resetLoadMore();
        notifyDataSetChanged();
    }

    public void setList(Collection<T> list) {
        // Copies first so that passing getData() itself still works: clearing data would otherwise
        // empty the source before addAll reads it.
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        resetLoadMore();
        notifyDataSetChanged();
    }

    private void resetLoadMore() {
        if (loadMoreModule != null) {
            loadMoreModule.loadMoreComplete();
        }
    }

    public void addData(T item) {
        addData(data.size(), item);
    }

    /**
     * Position is a data index; the header offset is added only when notifying.
     */
    public void addData(int position, T item) {
        data.add(position, item);
        notifyInserted(position, 1);
    }

    public void addData(Collection<T> list) {
        addData(data.size(), list);
    }

    public void addData(int position, Collection<T> list) {
        data.addAll(position, list);
        notifyInserted(position, list.size());
    }

    private void notifyInserted(int position, int count) {
        // If the list held nothing before, the whole layout may switch away from the empty row and
        // the load-more row may appear, so a full refresh runs; otherwise, with a header,
        // inserting 2 items at 0 notifies range (1, 2).
        if (data.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + headerLayoutCount(), count);
        }
    }

    public void removeAt(int position) {
        data.remove(position);
        // Removing the last item can switch to the empty-view layout, so a full refresh runs
        // instead of a single removal.
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + headerLayoutCount());
        }
    }

    public void addHeaderView(View view) {
        // The container takes its context from the first header view and stacks all later header
        // views below it.
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(view.getContext());
            footerLayout.setOrientation(orientation);
            // Orientation and size are fixed by the first call; later orientation arguments only
            // matter if the container is recreated, which never happens here.
            footerLayout.setLayoutParams(orientation == LinearLayout.VERTICAL
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = footerLayout.getChildCount();
        // Indexes below 0 or past the end append; with 2 children, index 5 adds at position 2.
        footerLayout.addView(view, index < 0 || index > count ? count : index);
        notifyDataSetChanged();
    }

    public boolean hasHeaderLayout() {
        // An existing container with no children counts as no header.
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public boolean hasFooterLayout() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    public int headerLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            // Size comes from the first empty view's layout params, or MATCH_PARENT both ways when
            // it has none; later calls keep that container size.
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Holds one empty view at a time, replacing any earlier one.
        emptyLayout.removeAllViews();
        emptyLayout.addView(detach(emptyView));
        notifyDataSetChanged();
    }

    public boolean hasEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    public void setHeaderWithEmptyEnable(boolean enable) {
        headerWithEmptyEnable = enable;
        notifyDataSetChanged();
    }

    /**
     * Only holders created after this call get listeners for these ids.
     */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }
}
