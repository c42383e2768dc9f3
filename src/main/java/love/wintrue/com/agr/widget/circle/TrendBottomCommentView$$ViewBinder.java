/*
 * Connects the four child views of a TrendBottomCommentView to its fields by resource id, then
 * lets go of them again. bind finds each id in source, where ButterKnife's findRequiredView fails
 * if the id is absent, and casts the view to the field's type. unbind sets the same four fields
 * back to null.
 */
package love.wintrue.com.agr.widget.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class TrendBottomCommentView$$ViewBinder<T extends TrendBottomCommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup, since each view is stored in its field right
    // after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.trend_comment_hint_text, "field 'commentHintText'");
    target.commentHintText = finder.castView(view, R.id.trend_comment_hint_text, "field 'commentHintText'");
    view = finder.findRequiredView(source, R.id.trend_comments_btn, "field 'trendCommentsBtn'");
    target.trendCommentsBtn = finder.castView(view, R.id.trend_comments_btn, "field 'trendCommentsBtn'");
    view = finder.findRequiredView(source, R.id.trend_comments_count, "field 'trendCommentsCountText'");
    target.trendCommentsCountText = finder.castView(view, R.id.trend_comments_count, "field 'trendCommentsCountText'");
    view = finder.findRequiredView(source, R.id.trend_likes_btn, "field 'trendLikesBtn'");
    target.trendLikesBtn = finder.castView(view, R.id.trend_likes_btn, "field 'trendLikesBtn'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the target's methods cannot use them until bind runs
    // again.
    target.commentHintText = null;
    target.trendCommentsBtn = null;
    target.trendCommentsCountText = null;
    target.trendLikesBtn = null;
  }
}
