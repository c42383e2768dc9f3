/*
 * Fills the fields of a TrendItemView with views from its layout by resource id, and clears them
 * again. bind runs through thirteen ids in a fixed order. For each one it requires the view to
 * exist in source, then casts it to the field's declared type, so a layout that is missing an id
 * or has a view of the wrong class fails at bind time. unbind sets all thirteen fields back to
 * null.
 */
package love.wintrue.com.agr.widget.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class TrendItemView$$ViewBinder<T extends TrendItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The same local holds each looked-up view only until it is stored in its field.
    View view;
    // Each string names the field so that a lookup or cast failure can say which binding went
    // wrong.
    view = finder.findRequiredView(source, R.id.trend_root_view, "field 'trendRootView'");
    target.trendRootView = finder.castView(view, R.id.trend_root_view, "field 'trendRootView'");
    view = finder.findRequiredView(source, R.id.trend_farmer_avatar_image, "field 'farmerAvatarImage'");
    target.farmerAvatarImage = finder.castView(view, R.id.trend_farmer_avatar_image, "field 'farmerAvatarImage'");
    view = finder.findRequiredView(source, R.id.trend_farmer_name_text, "field 'farmerNameText'");
    target.farmerNameText = finder.castView(view, R.id.trend_farmer_name_text, "field 'farmerNameText'");
    view = finder.findRequiredView(source, R.id.circle_trend_time_text, "field 'trendTimeText'");
    target.trendTimeText = finder.castView(view, R.id.circle_trend_time_text, "field 'trendTimeText'");
    view = finder.findRequiredView(source, R.id.circle_name_text, "field 'trendCircleNameText'");
    target.trendCircleNameText = finder.castView(view, R.id.circle_name_text, "field 'trendCircleNameText'");
    view = finder.findRequiredView(source, R.id.circle_trend_content_text, "field 'trendContentText'");
    target.trendContentText = finder.castView(view, R.id.circle_trend_content_text, "field 'trendContentText'");
    view = finder.findRequiredView(source, R.id.circle_trend_video_container, "field 'trendVideoContainer'");
    target.trendVideoContainer = finder.castView(view, R.id.circle_trend_video_container, "field 'trendVideoContainer'");
    // The video field is bound like the others, so the layout must contain a view of the player
    // type under this id.
    view = finder.findRequiredView(source, R.id.circle_trend_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.circle_trend_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.circle_trend_media_container, "field 'trendMediaContainer'");
    target.trendMediaContainer = finder.castView(view, R.id.circle_trend_media_container, "field 'trendMediaContainer'");
    view = finder.findRequiredView(source, R.id.circle_trend_likes_text, "field 'trendLikesText'");
    target.trendLikesText = finder.castView(view, R.id.circle_trend_likes_text, "field 'trendLikesText'");
    view = finder.findRequiredView(source, R.id.circle_trend_comments_text, "field 'trendCommentsText'");
    target.trendCommentsText = finder.castView(view, R.id.circle_trend_comments_text, "field 'trendCommentsText'");
    view = finder.findRequiredView(source, R.id.circle_trend_status_text, "field 'trendStatusText'");
    target.trendStatusText = finder.castView(view, R.id.circle_trend_status_text, "field 'trendStatusText'");
    view = finder.findRequiredView(source, R.id.circle_trend_divider, "field 'trendDivider'");
    // No cast is needed here because the divider field is a plain View.
    target.trendDivider = view;
  }

  /**
   * Clears every reference that bind set. Any call that uses these fields after this point would
   * hit null.
   */
  @Override
  public void unbind(T target) {
    target.trendRootView = null;
    target.farmerAvatarImage = null;
    target.farmerNameText = null;
    target.trendTimeText = null;
    target.trendCircleNameText = null;
    target.trendContentText = null;
    target.trendVideoContainer = null;
    target.videoView = null;
    target.trendMediaContainer = null;
    target.trendLikesText = null;
    target.trendCommentsText = null;
    target.trendStatusText = null;
    target.trendDivider = null;
  }
}
