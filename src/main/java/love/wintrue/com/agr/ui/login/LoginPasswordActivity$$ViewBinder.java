/*
 * Wires LoginPasswordActivity's layout to its fields and its click handler. bind looks up each
 * view by resource id in source and casts it into the matching field of target. Six of the views
 * also get a DebouncingOnClickListener that passes the clicked view to target.onViewClicked, which
 * tells them apart by id. unbind nulls the ten fields that bind set and leaves the click listeners
 * on the views.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class LoginPasswordActivity$$ViewBinder<T extends LoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this description string when the id is absent
    // from source. A layout missing any of these ids therefore stops binding at that view.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.loginpassword_phone, "field 'loginpasswordPhone'");
    target.loginpasswordPhone = finder.castView(view, R.id.loginpassword_phone, "field 'loginpasswordPhone'");
    view = finder.findRequiredView(source, R.id.loginpassword_password, "field 'loginpasswordPassword'");
    target.loginpasswordPassword = finder.castView(view, R.id.loginpassword_password, "field 'loginpasswordPassword'");
    // This view fills a field and also gets a listener, so its description names both uses and a
    // missing view reports each of them.
    view = finder.findRequiredView(source, R.id.loginpassword_yanjin, "field 'loginpasswordYanjin' and method 'onViewClicked'");
    target.loginpasswordYanjin = finder.castView(view, R.id.loginpassword_yanjin, "field 'loginpasswordYanjin'");
    // The debouncing listener drops a click that arrives before it re-enables itself, so one tap
    // does not run onViewClicked twice. The login button still adds its own fast-double-click
    // check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginppassword_btn1, "field 'loginppasswordBtn1' and method 'onViewClicked'");
    target.loginppasswordBtn1 = finder.castView(view, R.id.loginppassword_btn1, "field 'loginppasswordBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginpassword_btn2, "field 'loginpasswordBtn2' and method 'onViewClicked'");
    target.loginpasswordBtn2 = finder.castView(view, R.id.loginpassword_btn2, "field 'loginpasswordBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginpassword_btn3, "field 'loginpasswordBtn3' and method 'onViewClicked'");
    target.loginpasswordBtn3 = finder.castView(view, R.id.loginpassword_btn3, "field 'loginpasswordBtn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets a field but no listener. Its checked state is read only when the login
    // button is pressed.
    view = finder.findRequiredView(source, R.id.loginppassword_checkbox, "field 'loginppasswordCheckbox'");
    target.loginppasswordCheckbox = finder.castView(view, R.id.loginppassword_checkbox, "field 'loginppasswordCheckbox'");
    view = finder.findRequiredView(source, R.id.loginppassword_txt_user, "field 'loginppasswordTxtUser' and method 'onViewClicked'");
    target.loginppasswordTxtUser = finder.castView(view, R.id.loginppassword_txt_user, "field 'loginppasswordTxtUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginppassword_txt_screate, "field 'loginppasswordTxtScreate' and method 'onViewClicked'");
    target.loginppasswordTxtScreate = finder.castView(view, R.id.loginppassword_txt_screate, "field 'loginppasswordTxtScreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same set of references that bind filled, so any use of these fields after unbind
    // sees null.
    target.commonActionBar = null;
    target.loginpasswordPhone = null;
    target.loginpasswordPassword = null;
    target.loginpasswordYanjin = null;
    target.loginppasswordBtn1 = null;
    target.loginpasswordBtn2 = null;
    target.loginpasswordBtn3 = null;
    target.loginppasswordCheckbox = null;
    target.loginppasswordTxtUser = null;
    target.loginppasswordTxtScreate = null;
  }
}
