/*
 * Drives the load-more row of a BaseAdapter as a four-state machine. The adapter calls
 * autoLoadMore on every bind; reaching the last row while COMPLETE switches to LOADING and calls
 * the listener. The caller later reports loadMoreComplete, loadMoreEnd or loadMoreFail, and each
 * refreshes the row, whose text convert picks from the status. A tap on the row retries only in
 * FAIL.
 */
package com.quavimex.base.adapter.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.base.R;
import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.adapter.listener.OnLoadMoreListener;
import com.quavimex.base.qmui.QMUIDisplayHelper;

public class BaseLoadMoreModule {
    /**
     * Only COMPLETE lets autoLoadMore fire; END and FAIL stay until a status call or the adapter's
     * setNewInstance or setList sets COMPLETE again.
     */
    private static final int COMPLETE = 0;
    private static final int LOADING = 1;
    private static final int FAIL = 2;
    private static final int END = 3;

    private final BaseAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private int status = COMPLETE;

    public BaseLoadMoreModule(BaseAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The row exists only with a listener and at least one data item, matching how BaseAdapter
     * counts it.
     */
    public boolean hasLoadMoreView() {
        return listener != null && !adapter.getData().isEmpty();
    }

    private int loadMoreViewPosition() {
        // The load-more row is the last counted row, so its position is the item count minus one.
        return adapter.getItemCount() - 1;
    }

    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dp2px(parent.getContext(), 50)));
        view.setOnClickListener(v -> {
            if (status == FAIL) {
                // Switches to LOADING before calling the listener so the row shows loading text
                // and a second tap does nothing.
                status = LOADING;
                adapter.notifyItemChanged(loadMoreViewPosition());
                listener.onLoadMore();
            }
        });
        return view;
    }

    public void convert(BaseViewHolder holder) {
        // COMPLETE and LOADING both show the loading text.
        int text = status == FAIL ? R.string.load_more_fail
                : status == END ? R.string.load_more_end : R.string.load_more_loading;
        ((TextView) holder.itemView).setText(text);
    }

    public void autoLoadMore(int position) {
        // With 8 rows this fires for position 7 and above; setting LOADING first stops later binds
        // from firing again until the status is reset.
        if (status == COMPLETE && hasLoadMoreView() && position >= adapter.getItemCount() - 1) {
            status = LOADING;
            if (adapter.getRecyclerView() != null) {
                // Posting runs the listener after the current bind, so a listener that changes
                // data does not notify the adapter while RecyclerView is still laying out.
                adapter.getRecyclerView().post(listener::onLoadMore);
            } else {
                listener.onLoadMore();
            }
        }
    }

    public void loadMoreComplete() {
        setStatus(COMPLETE);
    }

    public void loadMoreEnd() {
        setStatus(END);
    }

    public void loadMoreFail() {
        setStatus(FAIL);
    }

    private void setStatus(int status) {
        this.status = status;
        // The status is stored even with no row; only the notification is skipped.
        if (hasLoadMoreView()) {
            adapter.notifyItemChanged(loadMoreViewPosition());
        }
    }
}
