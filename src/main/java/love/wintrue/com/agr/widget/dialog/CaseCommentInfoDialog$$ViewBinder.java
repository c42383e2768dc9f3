/*
 * Looks up the action bar, the replies RecyclerView and the bottom comment bar in the case comment
 * dialog's content, and stores them in the target's three fields. No click bindings are made here;
 * the dialog attaches its own listeners after binding. unbind clears all three fields.
 */
package love.wintrue.com.agr.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.circle.TrendBottomCommentView;

public class CaseCommentInfoDialog$$ViewBinder<T extends CaseCommentInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
