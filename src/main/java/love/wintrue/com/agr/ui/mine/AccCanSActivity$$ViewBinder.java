/*
 * Looks up the action bar and the account-cancellation text view in the view source and stores
 * them in the target activity's fields. unbind clears both fields so the activity no longer holds
 * the views.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AccCanSActivity$$ViewBinder<T extends AccCanSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and its message names the quoted field.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.activity_acc_cancles, "field 'activityAccCancles'");
    target.activityAccCancles = finder.castView(view, R.id.activity_acc_cancles, "field 'activityAccCancles'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.activityAccCancles = null;
  }
}
