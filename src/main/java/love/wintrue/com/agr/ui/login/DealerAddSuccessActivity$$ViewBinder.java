/*
 * Binds and clears the single action-bar field of DealerAddSuccessActivity. bind looks up the
 * common_action_bar id and casts it to CommonActionBar, failing with the quoted field description
 * if it is missing or of another type, and unbind sets the field back to null.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class DealerAddSuccessActivity$$ViewBinder<T extends DealerAddSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.<CommonActionBar>castView(view, R.id.common_action_bar, "field 'commonActionBar'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
  }
}
