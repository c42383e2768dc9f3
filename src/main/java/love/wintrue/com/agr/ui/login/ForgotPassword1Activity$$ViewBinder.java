/*
 * Connects ForgotPassword1Activity's fields to the views of its layout and wires its two buttons
 * to the activity's click handler. bind looks up each view by id in source, casts it to the
 * field's type and assigns it. unbind clears the same seven fields, so the activity no longer
 * holds the views. The activity calls bind after setting its content view, because every lookup
 * here is required.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class ForgotPassword1Activity$$ViewBinder<T extends love.wintrue.com.agr.ui.login.ForgotPassword1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.forgotpassword_txt1, "field 'forgotpasswordTxt1'");
    target.forgotpasswordTxt1 = finder.castView(view, R.id.forgotpassword_txt1, "field 'forgotpasswordTxt1'");
    view = finder.findRequiredView(source, R.id.forgotpassword_txt2, "field 'forgotpasswordTxt2'");
    target.forgotpasswordTxt2 = finder.castView(view, R.id.forgotpassword_txt2, "field 'forgotpasswordTxt2'");
    view = finder.findRequiredView(source, R.id.forgotpassword_phone, "field 'forgotpasswordPhone'");
    target.forgotpasswordPhone = finder.castView(view, R.id.forgotpassword_phone, "field 'forgotpasswordPhone'");
    view = finder.findRequiredView(source, R.id.forgotpassword_num, "field 'forgotpasswordNum'");
    target.forgotpasswordNum = finder.castView(view, R.id.forgotpassword_num, "field 'forgotpasswordNum'");
    view = finder.findRequiredView(source, R.id.forgotpassword_pbtn, "field 'forgotpasswordPbtn' and method 'onViewClicked'");
    target.forgotpasswordPbtn = finder.castView(view, R.id.forgotpassword_pbtn, "field 'forgotpasswordPbtn'");
    // The resend-code button and the next button both call the same onViewClicked, which tells
    // them apart by the clicked view's id. The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forgotpassword_next, "field 'forgotpasswordNext' and method 'onViewClicked'");
    target.forgotpasswordNext = finder.castView(view, R.id.forgotpassword_next, "field 'forgotpasswordNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.forgotpasswordTxt1 = null;
    target.forgotpasswordTxt2 = null;
    target.forgotpasswordPhone = null;
    target.forgotpasswordNum = null;
    target.forgotpasswordPbtn = null;
    target.forgotpasswordNext = null;
  }
}
