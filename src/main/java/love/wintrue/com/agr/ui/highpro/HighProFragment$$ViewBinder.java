/*
 * Binds the action bar, tab strip, view pager, location permission panel and open-location text of
 * HighProFragment by their layout ids, and clears them again. The fragment calls ButterKnife.bind
 * in onViewCreated and ButterKnife.unbind in onDestroyView, so these fields are set only while its
 * view exists.
 */
package love.wintrue.com.agr.ui.highpro;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUISpanTouchFixTextView;
import com.quavimex.base.qmui.tab.QMUITabSegment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.LocationPermissionView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class HighProFragment$$ViewBinder<T extends HighProFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if fragment_highpro lacks the id,
    // and castView checks that the view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.highpro_tab, "field 'highproTab'");
    target.highproTab = finder.castView(view, R.id.highpro_tab, "field 'highproTab'");
    view = finder.findRequiredView(source, R.id.highpro_vp, "field 'highVp'");
    target.highVp = finder.castView(view, R.id.highpro_vp, "field 'highVp'");
    view = finder.findRequiredView(source, R.id.highpro_location_view, "field 'permissionView'");
    target.permissionView = finder.castView(view, R.id.highpro_location_view, "field 'permissionView'");
    view = finder.findRequiredView(source, R.id.highpro_open_location, "field 'openLocation'");
    target.openLocation = finder.castView(view, R.id.highpro_open_location, "field 'openLocation'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view be collected while the fragment instance stays
    // alive.
    target.commonActionBar = null;
    target.highproTab = null;
    target.highVp = null;
    target.permissionView = null;
    target.openLocation = null;
  }
}
