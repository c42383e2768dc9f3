/*
 * Binds the action bar, tab segment and pager fields of the course list screen to their layout
 * views, failing on any missing view, and nulls all of them on unbind.
 */
package love.wintrue.com.agr.ui.fycourses;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabSegment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class CoursesListActivity$$ViewBinder<T extends CoursesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.course_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.course_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.course_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.course_vp, "field 'viewPager'");
  }

  /**
   * Called from the activity's onDestroy through ButterKnife.unbind, so the fields are released
   * after destruction.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
