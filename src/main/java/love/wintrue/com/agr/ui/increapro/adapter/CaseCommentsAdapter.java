/*
 * Binds case comments to rows of a RecyclerView that supports load-more. Each row shows the
 * avatar, name, text, time and reply count. It also shows a preview of one sub-comment, and hides
 * controls when a comment is deleted. The listed child view ids report clicks through the base
 * adapter's child-click callbacks.
 */
package love.wintrue.com.agr.ui.increapro.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.adapter.loadmore.BaseLoadMoreModule;
import com.quavimex.base.adapter.loadmore.LoadMoreModule;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CaseCommentBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.utils.SpannableUtils;

public class CaseCommentsAdapter extends BaseAdapter<CaseCommentBean.CaseCommentContentBean, BaseViewHolder> implements LoadMoreModule {
    public CaseCommentsAdapter() {
        super(R.layout.adapter_circle_trend_info_comment_item, null);
        // These four ids are the views whose taps reach the child-click listener. They are the
        // comment text, the reply button, the delete button and the reply preview container.
        addChildClickViewIds(R.id.trend_farmer_comment_content_text,R.id.trend_comment_btn,R.id.trend_comment_del_btn,R.id.trend_comment_reply_container);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // Turning off change animations stops rows from cross-fading when one item is updated
            // in place. The null check covers a RecyclerView that has no item animator.
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseCommentBean.CaseCommentContentBean item) {
        ImageUtils.load((ImageView) holder.getView(R.id.trend_farmer_avatar_image), item.getUserAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
        holder.setText(R.id.trend_farmer_name_text, item.getUsername());
        holder.setText(R.id.trend_farmer_comment_content_text, item.isDeleted() ? mContext.getString(R.string.trend_comment_has_been_deleted) : item.getCommentText());
        // The reply count is put in front of the reply label only when it is positive. For
        // example, 3 gives "3" followed by the reply string, and 0 gives the label alone.
        holder.setText(R.id.trend_comment_btn,item.getNumberOfComments()>0?item.getNumberOfComments()+mContext.getString(R.string.common_reply): mContext.getString(R.string.common_reply));
        holder.setText(R.id.trend_comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));
        // The delete button is shown only to the comment's owner, and only while the comment is
        // not deleted. A deleted comment also hides its reply button.
        holder.setVisible(R.id.trend_comment_del_btn, item.isOwner() && !item.isDeleted());
        holder.setGone(R.id.trend_comment_btn, item.isDeleted());
        // The sub-comment preview appears only for a comment that is not deleted and has a
        // sub-comment. The sub-comment's own deleted state swaps its text for the deleted marker.
        if (item.hasSubComment() && !item.isDeleted()) {
            holder.setGone(R.id.trend_comment_reply_container, false);
            String atCommentText = item.getSubComment().isDeleted() ? mContext.getString(R.string.trend_comment_has_been_deleted) : item.getSubComment().getCommentText();
            // The text after the sub-comment author's name fills the %s placeholder, and
            // SpannableUtils.applySpan gives it a gray_600 ForegroundColorSpan.
            holder.setText(R.id.trend_top_reply_text, SpannableUtils.applySpan(item.getSubComment().getUsername() + "：%s", index -> new Object[]{new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.gray_600))}, atCommentText));
            int replyCount = item.isDeleted() ? 0 : item.getNumberOfComments();
            holder.setText(R.id.trend_reply_view_btn, mContext.getString(R.string.trend_view_all_reply, replyCount));
        } else {
            holder.setGone(R.id.trend_comment_reply_container, true);
        }
        // The position is shifted by one when a header is present, so the divider is hidden only
        // on the first data row. For example, with a header, the row at adapter position 1 maps to
        // 0 and has no divider.
        holder.setGone(R.id.trend_divider, (hasHeaderLayout() ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition()) == 0);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseAdapter baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
