/*
 * Wires RegisterActivity's views to its fields and routes their clicks to one handler. bind looks
 * up each required view in the given source by id, casts it to the field's type and stores it on
 * the target. Five of the views also get a debouncing click listener that forwards to
 * target.onViewClicked. unbind later nulls every field that bind set, so bind must run before the
 * activity touches these fields.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

/**
 * The bound type T may be RegisterActivity or a subclass, because only the fields and
 * onViewClicked declared on RegisterActivity are used.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the member in the library's error if the id is absent, and
    // a missing required view stops binding at that point.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    // castView converts the found View to the declared type of commonActionBar, here
    // CommonActionBar, so a layout view of another class fails here rather than later.
    target.commonActionBar =     finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_num, "field 'registerNum'");
    target.registerNum = finder.castView(view, R.id.register_num, "field 'registerNum'");
    // The description names both the field and the method because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.loginpassword_yanjin, "field 'loginpasswordYanjin' and method 'onViewClicked'");
    target.loginpasswordYanjin = finder.castView(view, R.id.loginpassword_yanjin, "field 'loginpasswordYanjin'");
    // Every clickable view shares the single onViewClicked, which tells them apart by view id, so
    // a new clickable view needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as the two password boxes are only stored, with no listener attached.
    view = finder.findRequiredView(source, R.id.register_password1, "field 'registerPassword1'");
    target.registerPassword1 = finder.castView(view, R.id.register_password1, "field 'registerPassword1'");
    view = finder.findRequiredView(source, R.id.register_password2, "field 'registerPassword2'");
    target.registerPassword2 = finder.castView(view, R.id.register_password2, "field 'registerPassword2'");
    view = finder.findRequiredView(source, R.id.register_checkbox, "field 'registerCheckbox'");
    target.registerCheckbox = finder.castView(view, R.id.register_checkbox, "field 'registerCheckbox'");
    view = finder.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onViewClicked'");
    target.registerLogin = finder.castView(view, R.id.register_login, "field 'registerLogin'");
    // DebouncingOnClickListener suppresses rapid repeat taps before calling doClick, so double
    // taps on the register or code buttons do not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_txt_user, "field 'registerTxtUser' and method 'onViewClicked'");
    target.registerTxtUser = finder.castView(view, R.id.register_txt_user, "field 'registerTxtUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_txt_screate, "field 'registerTxtScreate' and method 'onViewClicked'");
    target.registerTxtScreate = finder.castView(view, R.id.register_txt_screate, "field 'registerTxtScreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_regist, "field 'registerRegist' and method 'onViewClicked'");
    target.registerRegist = finder.castView(view, R.id.register_regist, "field 'registerRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.registerPhone = null;
    target.registerNum = null;
    target.loginpasswordYanjin = null;
    target.registerPassword1 = null;
    target.registerPassword2 = null;
    target.registerCheckbox = null;
    target.registerLogin = null;
    target.registerTxtUser = null;
    target.registerTxtScreate = null;
    target.registerRegist = null;
  }
}
