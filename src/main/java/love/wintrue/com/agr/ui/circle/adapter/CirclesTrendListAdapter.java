/*
 * Lists circle trend posts, each drawn by a TrendItemView given its bean, one shared
 * expanded-state map and the row's data index. The likes text and circle name are reported as
 * child clicks. Image taps inside a row go through OnAdapterImageClickListener with the row's
 * adapter position and the tapped image's index.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseBooleanArray;
import android.view.View;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.widget.circle.TrendItemView;

public class CirclesTrendListAdapter extends BaseAdapter<CircleTrendBean.CircleTrendContentBean, BaseViewHolder> {

    private OnAdapterImageClickListener onImageClickListener;
    private boolean isMyCircles;
    private boolean hideCircleName;
    /**
     * One map is handed to every TrendItemView together with the row's data position, so per-row
     * state is kept apart from the recycled views.
     */
    private SparseBooleanArray expandedState = new SparseBooleanArray();

    public CirclesTrendListAdapter(boolean isMyCircles, boolean hideCircleName) {
        // The adapter starts with no data; rows appear once a list is supplied.
        super(R.layout.adapter_circle_trend_item, null);
        addChildClickViewIds(R.id.circle_trend_likes_text, R.id.circle_name_text);
        this.isMyCircles = isMyCircles;
        this.hideCircleName = hideCircleName;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        SimpleItemAnimator animator = ((SimpleItemAnimator) recyclerView.getItemAnimator());
        if (animator != null) {
            // Change animations are off so notifyItemChanged redraws a row without a cross-fade.
            animator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTrendBean.CircleTrendContentBean circleTrendContentBean) {
        TrendItemView trendItemView = (TrendItemView)helper.itemView;
        // The map is keyed by data index, so the header slot is subtracted: with a header, adapter
        // position 3 becomes index 2.
        boolean hasHeaderLayout = hasHeaderLayout();
        int position = helper.getAdapterPosition();
        if (hasHeaderLayout) {
            position = position - 1;
        }
        trendItemView.setTag(1);
        trendItemView.setModel(circleTrendContentBean,expandedState,position);
        // Hiding is applied on every bind while the flag is set.
        if (hideCircleName) {
            trendItemView.hideCircleName();
        }
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
        TrendItemView trendItemView = (TrendItemView) holder.itemView;
        // The listener is attached once per holder, and getAdapterPosition is read at tap time so
        // it matches the row's current place; unlike convert, it passes the raw adapter position,
        // header included.
        trendItemView.setOnImageClickListener((position, view) -> {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(holder.getAdapterPosition(), position, view);
            }
        });
    }

    public void setOnImageClickListener(OnAdapterImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnAdapterImageClickListener {

        /**
         * position is the row's adapter position, childPosition the index of the tapped image
         * within that row.
         */
        void onImageClick(int position, int childPosition, View view);
    }
}
