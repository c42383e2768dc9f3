/*
 * Connects ForgotPassword2Activity's fields to the views of its layout by id and routes taps on
 * the submit button to the activity's no-argument onViewClicked. bind looks up, casts and assigns
 * each of the six fields. unbind sets the same six fields back to null, so the activity stops
 * referencing its views.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class ForgotPassword2Activity$$ViewBinder<T extends love.wintrue.com.agr.ui.login.ForgotPassword2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.forgotpassword1_txt1, "field 'forgotpassword1Txt1'");
    target.forgotpassword1Txt1 = finder.castView(view, R.id.forgotpassword1_txt1, "field 'forgotpassword1Txt1'");
    view = finder.findRequiredView(source, R.id.forgotpassword1_txt2, "field 'forgotpassword1Txt2'");
    target.forgotpassword1Txt2 = finder.castView(view, R.id.forgotpassword1_txt2, "field 'forgotpassword1Txt2'");
    view = finder.findRequiredView(source, R.id.forgotpassword1_password, "field 'forgotpassword1Password'");
    target.forgotpassword1Password = finder.castView(view, R.id.forgotpassword1_password, "field 'forgotpassword1Password'");
    view = finder.findRequiredView(source, R.id.forgotpassword1_rpassword, "field 'forgotpassword1Rpassword'");
    target.forgotpassword1Rpassword = finder.castView(view, R.id.forgotpassword1_rpassword, "field 'forgotpassword1Rpassword'");
    // Each lookup is required, so a missing id fails with a message naming the field. The button's
    // click is debounced against rapid repeat taps, and since it is the only clickable view, the
    // handler needs no view argument.
    view = finder.findRequiredView(source, R.id.forgotpassword1_btn, "field 'forgotpassword1Btn' and method 'onViewClicked'");
    target.forgotpassword1Btn = finder.castView(view, R.id.forgotpassword1_btn, "field 'forgotpassword1Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.forgotpassword1Txt1 = null;
    target.forgotpassword1Txt2 = null;
    target.forgotpassword1Password = null;
    target.forgotpassword1Rpassword = null;
    target.forgotpassword1Btn = null;
  }
}
