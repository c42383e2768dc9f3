/*
 * Binds the action bar, the map view and the two location text views into the target activity, and
 * wires the navigation button to the target's onViewClicked. The button gets no field, so unbind
 * clears only the four fields, and the listener stays attached to the view.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AddressInfoActivity$$ViewBinder<T extends AddressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.location_title_text, "field 'locationTitle'");
    target.locationTitle = finder.castView(view, R.id.location_title_text, "field 'locationTitle'");
    view = finder.findRequiredView(source, R.id.location_desc_text, "field 'locationDesc'");
    target.locationDesc = finder.castView(view, R.id.location_desc_text, "field 'locationDesc'");
    // This lookup's description names only the method, so a missing location_nav_btn is reported
    // against onViewClicked. The found view is never cast or stored.
    view = finder.findRequiredView(source, R.id.location_nav_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button itself, passed on as onViewClicked's view argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.mapView = null;
    target.locationTitle = null;
    target.locationDesc = null;
  }
}
