/*
 * ButterKnife binder for EditLocationActivity: bind looks up each annotated view in the source by
 * its id and casts it into the matching field of the target, and unbind clears those same five
 * fields. bind must run before the activity touches any of them.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class EditLocationActivity$$ViewBinder<T extends EditLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if an id is absent from the layout, so a
   * missing view surfaces at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.location_search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.location_search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.location_search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.location_search_list, "field 'searchList'");
  }

  /**
   * Nulls every field bind set, so the target no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.mapView = null;
    target.bottomSheet = null;
    target.searchEdit = null;
    target.searchList = null;
  }
}
