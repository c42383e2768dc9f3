/*
 * Attaches IncreaseProFragment's five view fields to views found by id in the inflated layout, and
 * clears them again. bind must run before the fragment touches any of these fields, and unbind
 * releases them once the view is destroyed; IncreaseProFragment calls ButterKnife.bind in
 * onViewCreated and ButterKnife.unbind in onDestroyView.
 */
package love.wintrue.com.agr.ui.increapro;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class IncreaseProFragment$$ViewBinder<T extends IncreaseProFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is missing from the layout, so the message string names
    // the field that could not be bound.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.case_tab, "field 'caseTab'");
    target.caseTab = finder.castView(view, R.id.case_tab, "field 'caseTab'");
    view = finder.findRequiredView(source, R.id.case_vp, "field 'caseVp'");
    target.caseVp = finder.castView(view, R.id.case_vp, "field 'caseVp'");
    // The field name differs from the id here: case_location_view goes to permissionView, and
    // case_open_location goes to openLocation below.
    view = finder.findRequiredView(source, R.id.case_location_view, "field 'permissionView'");
    target.permissionView = finder.castView(view, R.id.case_location_view, "field 'permissionView'");
    view = finder.findRequiredView(source, R.id.case_open_location, "field 'openLocation'");
    target.openLocation = finder.castView(view, R.id.case_open_location, "field 'openLocation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field keeps the fragment from holding views of a destroyed layout.
    target.commonActionBar = null;
    target.caseTab = null;
    target.caseVp = null;
    target.permissionView = null;
    target.openLocation = null;
  }
}
