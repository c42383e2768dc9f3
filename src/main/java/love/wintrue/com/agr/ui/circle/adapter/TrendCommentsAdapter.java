/*
 * Binds the list of top-level comments on a trend to rows of the comment item layout, with
 * load-more paging. The constructor registers the clickable child views, and
 * onAttachedToRecyclerView turns off change animations. convert fills each row from one comment
 * bean: avatar, name, text or a deleted placeholder, a reply count, a friendly time, the owner's
 * delete button, and a preview of one sub-comment with a view-all-replies label. A deleted comment
 * hides its reply button, its delete button and its reply preview.
 */
package love.wintrue.com.agr.ui.circle.adapter;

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
import love.wintrue.com.agr.bean.TrendCommentBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;
import love.wintrue.com.agr.utils.SpannableUtils;

public class TrendCommentsAdapter extends BaseAdapter<TrendCommentBean.TrendCommentContentBean, BaseViewHolder> implements LoadMoreModule {
    public TrendCommentsAdapter() {
        // Starts with a null data list, so rows only appear after a later list update.
        super(R.layout.adapter_circle_trend_info_comment_item, null);
        // The comment text, reply button, delete button and reply preview are registered as
        // child-click views, and these ids tell their clicks apart.
        addChildClickViewIds(R.id.trend_farmer_comment_content_text,
                R.id.trend_comment_btn,
                R.id.trend_comment_del_btn,
                R.id.trend_comment_reply_container);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast fails if the animator is not a SimpleItemAnimator, and the null check covers a
        // RecyclerView with its animator removed. With change animations off, a row updated in
        // place is rebound without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendCommentBean.TrendCommentContentBean item) {
        ImageUtils.load((ImageView) helper.getView(R.id.trend_farmer_avatar_image), item.getFarmerAvatarUrl(), R.drawable.icon_nongmin);
        helper.setText(R.id.trend_farmer_name_text, item.getFarmerName());
        helper.setText(R.id.trend_farmer_comment_content_text,
                item.isDeleted() ? mContext.getString(R.string.trend_comment_has_been_deleted) : item.getCommentText());
        // A positive count goes in front of the reply label, so 3 gives "3" followed by the label.
        // A count of zero or less shows the label alone.
        helper.setText(R.id.trend_comment_btn,
                item.getNumberOfComments() > 0 ?
                        (item.getNumberOfComments() + mContext.getString(R.string.common_reply))
                        : mContext.getString(R.string.common_reply));
        helper.setText(R.id.trend_comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));

        helper.setVisible(R.id.trend_comment_del_btn, item.isOwner() && !item.isDeleted());
        helper.setGone(R.id.trend_comment_btn, item.isDeleted());
        // The preview needs a sub-comment and a parent that is not deleted. The sub-comment itself
        // may be deleted, and then it shows the placeholder text.
        if (!item.hasSubComment() || item.isDeleted()) {
            helper.setGone(R.id.trend_comment_reply_container, true);
        } else {
            helper.setGone(R.id.trend_comment_reply_container, false);
            String commentText = item.getSubComment().isDeleted() ?
                    mContext.getString(R.string.trend_comment_has_been_deleted)
                    : item.getSubComment().getCommentText();
            // The template is the sub-commenter's name, a full-width colon and the %s slot that
            // commentText fills. The lambda supplies a gray foreground colour span.
            helper.setText(R.id.trend_top_reply_text,
                    SpannableUtils.applySpan(item.getSubComment().getFarmerName() + "：%s",
                            position -> new Object[]{new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.gray_600))},
                            commentText));
            int numberOfComments = item.isDeleted() ? 0 : item.getNumberOfComments();
            helper.setText(R.id.trend_reply_view_btn, mContext.getString(R.string.trend_view_all_reply, numberOfComments));
        }
        // Hides the divider above the first comment. With a header, the first comment sits at
        // adapter position 1, so 1-1==0 hides it. Without a header, the check is position 0.
        helper.setGone(R.id.trend_divider,hasHeaderLayout()? (helper.getAdapterPosition()-1)==0 :helper.getAdapterPosition()==0);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseAdapter baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
