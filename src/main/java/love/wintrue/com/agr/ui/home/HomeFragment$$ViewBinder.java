/*
 * Connects HomeFragment to its inflated layout. bind looks up each required view by resource ID,
 * casts it to the field's type where needed and stores it in the fragment, then attaches debounced
 * click listeners that all forward to the fragment's single onViewClicked handler. unbind later
 * sets every stored view field back to null. The fragment binds after inflating its layout and
 * unbinds in onDestroyView, so the fields are non-null only between those two calls.
 */
package love.wintrue.com.agr.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.CircleFlowIndicator;
import love.wintrue.com.agr.widget.ViewFlow;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;
import love.wintrue.com.agr.widget.home.HomeCase1View;
import love.wintrue.com.agr.widget.home.HomeCircleView;
import love.wintrue.com.agr.widget.home.HomeCourseView;

/**
 * Generic over T so the same bindings serve HomeFragment or any subclass of it; every field and
 * the handler it touches must be non-private so this class, in the same package, can reach them.
 */
@SuppressWarnings({"SpellCheckingInspection","UnknownNullness"})
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  // Each lookup uses findRequiredView, which fails with the given description if the layout has no
  // view with that ID, so removing a view from fragment_home without updating this method breaks
  // binding at runtime instead of leaving a field null.
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the inflated view is of another type.
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.common_refresh_layout, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.common_refresh_layout, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.m_component_viewflow, "field 'mComponentViewflow'");
    target.mComponentViewflow = finder.castView(view, R.id.m_component_viewflow, "field 'mComponentViewflow'");
    view = finder.findRequiredView(source, R.id.m_component_indicator, "field 'mComponentIndicator'");
    target.mComponentIndicator = finder.castView(view, R.id.m_component_indicator, "field 'mComponentIndicator'");
    view = finder.findRequiredView(source, R.id.home_banner_layout, "field 'bannerLayout'");
    // The banner and title containers are declared as plain View in the fragment, so they are
    // stored directly without castView.
    target.bannerLayout = view;
    view = finder.findRequiredView(source, R.id.home_case_title_view, "field 'caseTitleView'");
    target.caseTitleView = view;
    view = finder.findRequiredView(source, R.id.home_case_view, "field 'caseView'");
    target.caseView = finder.castView(view, R.id.home_case_view, "field 'caseView'");
    view = finder.findRequiredView(source, R.id.home_course_title_view, "field 'courseTitleView'");
    target.courseTitleView = view;
    view = finder.findRequiredView(source, R.id.home_course_view, "field 'courseView'");
    target.courseView = finder.castView(view, R.id.home_course_view, "field 'courseView'");
    view = finder.findRequiredView(source, R.id.home_circle_title_view, "field 'circleTitleView'");
    target.circleTitleView = view;
    view = finder.findRequiredView(source, R.id.home_circle_view, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.home_circle_view, "field 'circleView'");
    // home_field_view is the only ID that is both stored in a field and given a click listener,
    // which is why its description names the field and the method.
    view = finder.findRequiredView(source, R.id.home_field_view, "field 'homeFieldView' and method 'onViewClicked'");
    target.homeFieldView = finder.castView(view, R.id.home_field_view, "field 'homeFieldView'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The eight main_* buttons are not kept in fields; each only forwards to onViewClicked, which
    // tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.main_course_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_circle_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_increase_case_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_fields_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_highpro_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_records_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_dealer_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.main_more_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  // Only the view fields are cleared; the click listeners stay on the old views, and the fragment
  // must not use its view fields after this until bind runs again.
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.mRefreshView = null;
    target.mComponentViewflow = null;
    target.mComponentIndicator = null;
    target.bannerLayout = null;
    target.caseTitleView = null;
    target.caseView = null;
    target.courseTitleView = null;
    target.courseView = null;
    target.circleTitleView = null;
    target.circleView = null;
    target.homeFieldView = null;
  }
}
