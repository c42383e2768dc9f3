/*
 * Binds replies to a case comment as RecyclerView rows. Each row shows the avatar, name, text,
 * time and owner-only delete button. When present, the row also quotes the comment the reply
 * targets. It works like CaseCommentsAdapter but has no load-more module and no sub-comment
 * preview.
 */
package love.wintrue.com.agr.ui.increapro.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.CaseSubCommentBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class CaseSubCommentsAdapter extends BaseAdapter<CaseSubCommentBean.CaseSubCommentContentBean, BaseViewHolder> {
    public CaseSubCommentsAdapter() {
        super(R.layout.adapter_trend_comment_info_item, null);
        // Only these three ids send taps to the child-click listener: the text, the reply button
        // and the delete button.
        addChildClickViewIds(R.id.trend_farmer_comment_content_text,R.id.trend_comment_btn,R.id.trend_comment_del_btn);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turns off change animations so a row updated in place does not flicker.
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseSubCommentBean.CaseSubCommentContentBean item) {
        ImageUtils.load((ImageView) holder.getView(R.id.trend_farmer_avatar_image), item.getUserAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
        holder.setText(R.id.trend_farmer_name_text, item.getUsername());
        holder.setText(R.id.trend_farmer_comment_content_text, item.isDeleted() ? mContext.getString(R.string.trend_comment_has_been_deleted) : item.getCommentText());
        holder.setText(R.id.trend_comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));
        holder.setVisible(R.id.trend_comment_del_btn, item.isOwner() && !item.isDeleted());
        holder.setGone(R.id.trend_comment_btn, item.isDeleted());
        // The quoted target comment appears only when this reply is not deleted and the at-comment
        // text is non-empty. It is shown as "@name: text"; for example, user Li and text "ok" give
        // "@Li: ok".
        if (!item.isDeleted() && !TextUtils.isEmpty(item.getAtCommentText())) {
            holder.setGone(R.id.trend_acomment_content_container, false);
            holder.setText(R.id.trend_acomment_content_text, "@" + item.getAtUsername() + ": " + item.getAtCommentText());
        } else {
            holder.setGone(R.id.trend_acomment_content_container, true);
        }
        // With a header, adapter position 1 is the first data row, and only that row has its
        // divider hidden.
        holder.setGone(R.id.trend_divider, (hasHeaderLayout() ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition()) == 0);
    }

}
