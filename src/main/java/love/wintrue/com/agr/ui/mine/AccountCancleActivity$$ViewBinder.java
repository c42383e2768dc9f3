/*
 * Fills the target's action bar and LinearLayout fields from the view source, casting each found
 * view to the field's type. unbind resets both fields to null.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AccountCancleActivity$$ViewBinder<T extends AccountCancleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    // castView turns the found view into the field's type, here the LinearLayout that the activity
    // makes clickable.
    view = finder.findRequiredView(source, R.id.activity_acc_cancle, "field 'activityAccCancle'");
    target.activityAccCancle = finder.castView(view, R.id.activity_acc_cancle, "field 'activityAccCancle'");
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.activityAccCancle = null;
  }
}
