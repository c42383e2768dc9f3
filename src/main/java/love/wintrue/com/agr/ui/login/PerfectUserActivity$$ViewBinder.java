/*
 * Wires PerfectUserActivity's layout to its fields and its click handler. bind casts four views
 * into target's fields and gives the submit button a DebouncingOnClickListener that calls
 * target.onViewClicked with no argument. unbind nulls the same four fields.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class PerfectUserActivity$$ViewBinder<T extends PerfectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.perpectuser_name, "field 'perpectuserName'");
    target.perpectuserName = finder.castView(view, R.id.perpectuser_name, "field 'perpectuserName'");
    view = finder.findRequiredView(source, R.id.perpectuser_number, "field 'perpectuserNumber'");
    target.perpectuserNumber = finder.castView(view, R.id.perpectuser_number, "field 'perpectuserNumber'");
    view = finder.findRequiredView(source, R.id.perpectuser_name_btn1, "field 'perpectuserNameBtn1' and method 'onViewClicked'");
    target.perpectuserNameBtn1 = finder.castView(view, R.id.perpectuser_name_btn1, "field 'perpectuserNameBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no parameter and
        // serves only this one button.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.perpectuserName = null;
    target.perpectuserNumber = null;
    target.perpectuserNameBtn1 = null;
  }
}
