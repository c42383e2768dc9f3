/*
 * Binds CircleTabActivity's view fields to the views with matching ids in its inflated layout, and
 * clears them again. bind looks up each required view through the finder and casts it to the
 * field's type, except circleAnchor and addTrendBtn, which stay plain View. unbind sets all seven
 * fields to null so the activity no longer holds the views.
 */
package love.wintrue.com.agr.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CircleTabActivity$$ViewBinder<T extends CircleTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; the third argument only names the field in the error
    // ButterKnife raises when a required id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.circle_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.circle_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.circle_anchor, "field 'circleAnchor'");
    target.circleAnchor = view;
    view = finder.findRequiredView(source, R.id.circle_random_rv, "field 'circlesRV'");
    target.circlesRV = finder.castView(view, R.id.circle_random_rv, "field 'circlesRV'");
    view = finder.findRequiredView(source, R.id.circle_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.circle_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.circle_all_trend_btn, "field 'allTrendBtn'");
    target.allTrendBtn = finder.castView(view, R.id.circle_all_trend_btn, "field 'allTrendBtn'");
    view = finder.findRequiredView(source, R.id.circle_add_trend_btn, "field 'addTrendBtn'");
    target.addTrendBtn = view;
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroy, so code running after that must not touch
    // these fields.
    target.commonActionBar = null;
    target.tabLayout = null;
    target.circleAnchor = null;
    target.circlesRV = null;
    target.viewPager = null;
    target.allTrendBtn = null;
    target.addTrendBtn = null;
  }
}
