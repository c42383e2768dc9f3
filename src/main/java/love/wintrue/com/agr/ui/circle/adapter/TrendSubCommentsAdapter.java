/*
 * Binds the replies under one comment to rows of the comment info layout. Each row shows an
 * avatar, a name, the text or a deleted placeholder, and a friendly time. The owner of a reply
 * that is not deleted sees a delete button, and a deleted reply loses its reply button. A live
 * reply that answers another shows that target as an @-quote, and change animations are turned off
 * when the adapter is attached.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.bean.TrendSubCommentBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class TrendSubCommentsAdapter extends BaseAdapter<TrendSubCommentBean.TrendSubCommentContentBean, BaseViewHolder> {
    public TrendSubCommentsAdapter() {
        // Starts with a null data list, and the three ids register the text, reply and delete
        // views for child clicks.
        super(R.layout.adapter_trend_comment_info_item, null);
        addChildClickViewIds(R.id.trend_farmer_comment_content_text,
                R.id.trend_comment_btn,
                R.id.trend_comment_del_btn);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast assumes a SimpleItemAnimator, and null means no animator is set. Turning off
        // change animations keeps updated rows from cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendSubCommentBean.TrendSubCommentContentBean item) {
        ImageUtils.load((ImageView) helper.getView(R.id.trend_farmer_avatar_image), item.getFarmerAvatarUrl(), R.drawable.icon_farmer_avatar_placeholder);
        helper.setText(R.id.trend_farmer_name_text, item.getFarmerName());
        helper.setText(R.id.trend_farmer_comment_content_text,
                item.isDeleted() ? mContext.getString(R.string.trend_comment_has_been_deleted) : item.getCommentText());
        helper.setText(R.id.trend_comment_time_text, DateUtil.friendlyDateStr(new Date(item.getCreatedDate())));

        helper.setVisible(R.id.trend_comment_del_btn, item.isOwner() && !item.isDeleted());
        helper.setGone(R.id.trend_comment_btn, item.isDeleted());
        // The quote appears only for a reply that is not deleted and has non-empty quoted text.
        // For example, name A and text hi give "@A: hi". Null or empty text hides the container.
        if (!item.isDeleted() && !TextUtils.isEmpty(item.getAtCommentText())) {
            helper.setGone(R.id.trend_acomment_content_container, false);
            helper.setText(R.id.trend_acomment_content_text, "@" + item.getAtFarmerName() + ": " + item.getAtCommentText());
        } else {
            helper.setGone(R.id.trend_acomment_content_container, true);
        }
        // Hides the divider for the first reply. That reply sits at position 1 when a header holds
        // position 0, and at position 0 otherwise.
        helper.setGone(R.id.trend_divider,hasHeaderLayout()? (helper.getAdapterPosition()-1)==0 :helper.getAdapterPosition()==0);
    }
}
