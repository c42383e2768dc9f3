/*
 * Connects CircleTrendInfoActivity's view fields to the views in its layout. bind looks up each of
 * seven ids in source, casts the view and stores it in the matching field on the target, and
 * unbind sets the same seven fields back to null. The activity calls ButterKnife.bind right after
 * setContentView in onCreate and ButterKnife.unbind in onDestroy, so the fields are only usable
 * between those two calls.
 */
package love.wintrue.com.agr.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CircleTrendInfoActivity$$ViewBinder<T extends CircleTrendInfoActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from source.
    // So once bind returns, every one of these fields is non-null, and castView has given it the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.circle_trend_info_rv, "field 'circlesTrendInfoRV'");
    target.circlesTrendInfoRV = finder.castView(view, R.id.circle_trend_info_rv, "field 'circlesTrendInfoRV'");
    view = finder.findRequiredView(source, R.id.circle_trend_bottom_comment_view, "field 'bottomCommentView'");
    target.bottomCommentView = finder.castView(view, R.id.circle_trend_bottom_comment_view, "field 'bottomCommentView'");
    view = finder.findRequiredView(source, R.id.circle_trend_status_container, "field 'bottomTrendStatusContainer'");
    target.bottomTrendStatusContainer = finder.castView(view, R.id.circle_trend_status_container, "field 'bottomTrendStatusContainer'");
    view = finder.findRequiredView(source, R.id.circle_trend_status_image, "field 'bottomTrendStatusIcon'");
    target.bottomTrendStatusIcon = finder.castView(view, R.id.circle_trend_status_image, "field 'bottomTrendStatusIcon'");
    view = finder.findRequiredView(source, R.id.circle_trend_status_text, "field 'bottomTrendStatusText'");
    target.bottomTrendStatusText = finder.castView(view, R.id.circle_trend_status_text, "field 'bottomTrendStatusText'");
    view = finder.findRequiredView(source, R.id.case_info_video_view, "field 'caseInfoVideoView'");
    target.caseInfoVideoView = finder.castView(view, R.id.case_info_video_view, "field 'caseInfoVideoView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the activity's views be released after teardown. Any code that
    // reads these fields after unbind sees null.
    target.commonActionBar = null;
    target.circlesTrendInfoRV = null;
    target.bottomCommentView = null;
    target.bottomTrendStatusContainer = null;
    target.bottomTrendStatusIcon = null;
    target.bottomTrendStatusText = null;
    target.caseInfoVideoView = null;
  }
}
