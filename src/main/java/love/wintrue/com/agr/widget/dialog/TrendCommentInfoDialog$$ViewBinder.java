/*
 * Connects TrendCommentInfoDialog to its layout by storing the action bar, the replies list and
 * the bottom comment bar in the dialog's fields. Each is looked up by id and fails when absent;
 * unbind clears all three, which the dialog's uiti uses right after binding.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class TrendCommentInfoDialog$$ViewBinder<T extends TrendCommentInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
        view = finder.findRequiredView(source, R.id.trend_comment_info_rv, "field 'commentsRv'");
        target.commentsRv = finder.castView(view, R.id.trend_comment_info_rv, "field 'commentsRv'");
        view = finder.findRequiredView(source, R.id.trend_bottom_comment_view, "field 'commentView'");
        target.commentView = finder.castView(view, R.id.trend_bottom_comment_view, "field 'commentView'");
    }

    @Override
    public void unbind(T target) {
        target.commonActionBar = null;
        target.commentsRv = null;
        target.commentView = null;
    }
}
