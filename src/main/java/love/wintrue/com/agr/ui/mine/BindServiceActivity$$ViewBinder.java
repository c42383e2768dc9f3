/*
 * Copies the action bar, the invitation-code EditText and the bind button from the view source
 * into the target activity's fields, and unbind sets all three back to null. No listeners are
 * attached here; the activity sets the button's click handler itself after binding.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class BindServiceActivity$$ViewBinder<T extends BindServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.bindservice_num, "field 'bindserviceNum'");
    target.bindserviceNum = finder.castView(view, R.id.bindservice_num, "field 'bindserviceNum'");
    // bindserviceBind is cast to the field's declared TextView type.
    view = finder.findRequiredView(source, R.id.bindservice_bind, "field 'bindserviceBind'");
    target.bindserviceBind = finder.castView(view, R.id.bindservice_bind, "field 'bindserviceBind'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.bindserviceNum = null;
    target.bindserviceBind = null;
  }
}
