/*
 * Wires LoginPhoneActivity's layout to its fields and its click handler. bind looks up views by id
 * in source and casts six of them into fields of target. It attaches a DebouncingOnClickListener
 * that forwards to target.onViewClicked on three views: two field-backed buttons and
 * loginphone_btn3, which has no field. unbind nulls the six fields and leaves the listeners in
 * place.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.loginphone_num, "field 'loginphoneNum'");
    target.loginphoneNum = finder.castView(view, R.id.loginphone_num, "field 'loginphoneNum'");
    view = finder.findRequiredView(source, R.id.loginphone_btn1, "field 'loginphoneBtn1' and method 'onViewClicked'");
    target.loginphoneBtn1 = finder.castView(view, R.id.loginphone_btn1, "field 'loginphoneBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginphone_btn2, "field 'loginphoneBtn2' and method 'onViewClicked'");
    target.loginphoneBtn2 = finder.castView(view, R.id.loginphone_btn2, "field 'loginphoneBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginphone_checkbox, "field 'loginphoneCheckbox'");
    target.loginphoneCheckbox = finder.castView(view, R.id.loginphone_checkbox, "field 'loginphoneCheckbox'");
    // The activity styles this text view's contents in onCreate, and binding throws if the id is
    // missing, so the view is always set by then.
    view = finder.findRequiredView(source, R.id.loginphone_txt, "field 'loginphoneTxt'");
    target.loginphoneTxt = finder.castView(view, R.id.loginphone_txt, "field 'loginphoneTxt'");
    // This view needs only a listener, so it is found but never cast or stored, and its
    // description names just the method.
    view = finder.findRequiredView(source, R.id.loginphone_btn3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the six stored fields. loginphone_btn3 was never stored, so there is nothing to null
    // for it.
    target.commonActionBar = null;
    target.loginphoneNum = null;
    target.loginphoneBtn1 = null;
    target.loginphoneBtn2 = null;
    target.loginphoneCheckbox = null;
    target.loginphoneTxt = null;
  }
}
