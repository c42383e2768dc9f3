/*
 * Binds the action bar and the success text view into the target activity, and attaches a click
 * listener to that text view that calls the target's onClick. unbind nulls the two fields but
 * leaves the listener on the view.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class AccCanSuccessActivity$$ViewBinder<T extends AccCanSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.activity_acc_cancles_suc, "field 'activityAccCanclesSuc' and method 'onClick'");
    target.activityAccCanclesSuc = finder.castView(view, R.id.activity_acc_cancles_suc, "field 'activityAccCanclesSuc'");
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.activityAccCanclesSuc = null;
  }
}
