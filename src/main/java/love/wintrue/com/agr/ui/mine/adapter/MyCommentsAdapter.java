/*
 * Binds the current user's own comments to a RecyclerView, using one of two row layouts depending
 * on whether the comment is on a trend post or on an increase case. getItemType sends commentType
 * 0 to the trend provider and every other value to the case provider. Each provider fills in the
 * avatar, name, friendly time and comment text. It then either shows the embedded item view or
 * replaces it with a deleted notice when the target is null, deleted or not passed. One
 * SparseBooleanArray is shared with every TrendItemView and is cleared whenever setList replaces
 * the data; on attach a 10dp gap divider is added once and change animations are turned off.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseBooleanArray;
import android.view.View;

import com.quavimex.base.adapter.BaseMultiAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.adapter.provider.BaseItemProvider;
import com.quavimex.base.qmui.QMUIDisplayHelper;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CircleTrendBean.CircleTrendContentBean;
import love.wintrue.com.agr.bean.FarmerCommentBean.FarmerCommentContentBean;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.widget.circle.TrendItemView;
import love.wintrue.com.agr.widget.increasecase.IncreaseCaseItemView;

public class MyCommentsAdapter extends BaseMultiAdapter<FarmerCommentContentBean> {


    private static final int COMMENT_TYPE_TREND = 1;
    private static final int COMMENT_TYPE_CASE = 2;
    /**
     * Per-position boolean flags handed to TrendItemView.setModel along with the adapter position;
     * their meaning is decided inside TrendItemView, and they are reset in setList because
     * positions then point at different comments.
     */
    private SparseBooleanArray array;

    public MyCommentsAdapter() {
        // Registering both embedded cards as child-click targets lets the hosting screen handle
        // taps on the trend or case card through the base adapter's child-click listener.
        addChildClickViewIds(R.id.comment_trend_item_view, R.id.comment_case_item_view);
        array=new SparseBooleanArray();
        addItemProvider(new BaseItemProvider<FarmerCommentContentBean>() {
            @Override
            public void convert(BaseViewHolder helper, FarmerCommentContentBean item) {
                ImageUtils.load(helper.getView(R.id.comment_farmer_avatar_img), item.getUserAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
                helper.setText(R.id.comment_farmer_name_text, item.getUsername());
                // getCreatedDate is passed to the Date constructor, so it is treated as epoch
                // milliseconds.
                helper.setText(R.id.comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));
                helper.setText(R.id.comment_content_text, item.getCommentText());
                TrendItemView trendItemView = helper.getView(R.id.comment_trend_item_view);
                CircleTrendContentBean ct = item.getTrend();
                //判断动态是否删除或未通过
                if (ct==null||ct.isDeleted()||!ct.isPassed()){
                   // Each branch sets both the card and the notice visibility, because a recycled
                   // holder keeps whatever state its previous binding left.
                   trendItemView.setVisibility(View.GONE);
                   helper.setVisible(R.id.comment_trend_deleted_text,true);
                }else {
                    trendItemView.setVisibility(View.VISIBLE);
                    trendItemView.setIsMyCommentPage();
                    item.setTrend(ct);
                    // The adapter position keys the shared flag array, so the trend in the row at
                    // position 3 reads and writes index 3.
                    trendItemView.setModel(ct,array,helper.getAdapterPosition());
                    helper.setGone(R.id.comment_trend_deleted_text,true);
                }
            }

            @Override
            public int itemViewType() {
                return COMMENT_TYPE_TREND;
            }

            @Override
            public int layoutId() {
                return R.layout.adapter_my_trend_comment_item;
            }
        });
        addItemProvider(new BaseItemProvider<FarmerCommentContentBean>() {
            @Override
            public void convert(BaseViewHolder helper, FarmerCommentContentBean item) {
                ImageUtils.load(helper.getView(R.id.comment_farmer_avatar_img), item.getUserAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
                helper.setText(R.id.comment_farmer_name_text, item.getUsername());
                helper.setText(R.id.comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));
                helper.setText(R.id.comment_content_text, item.getCommentText());
              IncreaseCaseItemView caseItemView = helper.getView(R.id.comment_case_item_view);
              IncreaseCaseInfoBean cc = item.getIncreaseCase();
                //判断增产案例是否删除、未通过
                if (cc==null||cc.isDeleted()||!cc.isPassed()){
                    caseItemView.setVisibility(View.GONE);
                    // The case layout reuses the comment_trend_deleted_text id for its own deleted
                    // notice, so this row type toggles that view too.
                    helper.setVisible(R.id.comment_trend_deleted_text,true);
                }else {
                    caseItemView.setVisibility(View.VISIBLE);
                    caseItemView.setIsMyCommentPage();
                    caseItemView.setModel(cc);
                    helper.setGone(R.id.comment_trend_deleted_text,true);
                }
            }

            @Override
            public int itemViewType() {
                return COMMENT_TYPE_CASE;
            }

            @Override
            public int layoutId() {
                return R.layout.adapter_my_case_comment_item;
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The divider is added only when the RecyclerView has no decorations at all, so attaching
        // the adapter again does not stack gaps; any decoration added elsewhere also suppresses
        // it.
        if (recyclerView.getItemDecorationCount() == 0) {
            DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            GradientDrawable dividerDrawable = new GradientDrawable();
            // A GradientDrawable with no fill, zero width and 10dp height draws nothing, which
            // leaves a transparent 10dp gap between rows.
            dividerDrawable.setSize(0, QMUIDisplayHelper.dp2px(recyclerView.getContext(), 10));
            divider.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(divider);
        }
        // The cast assumes the animator is a SimpleItemAnimator, as the default one is; a null
        // animator is skipped. Turning off change animations stops rows from flashing when a
        // single item is notified as changed.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected int getItemType(List<FarmerCommentContentBean> data, int position) {
        // Only 0 selects the trend layout; 1, 2 or any other value falls through to the case
        // layout.
        int commentType = data.get(position).getCommentType();
        if (commentType==0){
            return  COMMENT_TYPE_TREND;
        }
        return COMMENT_TYPE_CASE;
    }

    @Override
    public void setList(Collection<FarmerCommentContentBean> list) {
        super.setList(list);
        // The flags are cleared after the new data is set, so the new list starts with no
        // per-position state.
        array.clear();
    }
}
