/*
 * Wires ServiceLoginActivity's layout to the activity. bind looks up ten views by resource id,
 * casts each into the matching field, and attaches click listeners to six of them. All six
 * listeners forward to the single onViewClicked method, which tells the sources apart by view id.
 * unbind clears the same ten fields afterwards. The activity triggers this through
 * ButterKnife.bind after its layout is set, so the finder searches the inflated content.
 */
package love.wintrue.com.agr.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class ServiceLoginActivity$$ViewBinder<T extends ServiceLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block finds a view and stores it, and for
    // clickable views it also sets the listener on that same reference before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a renamed or removed view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.servicelogin_phone, "field 'serviceloginPhone'");
    target.serviceloginPhone = finder.castView(view, R.id.servicelogin_phone, "field 'serviceloginPhone'");
    view = finder.findRequiredView(source, R.id.servicelogin_password, "field 'serviceloginPassword'");
    target.serviceloginPassword = finder.castView(view, R.id.servicelogin_password, "field 'serviceloginPassword'");
    view = finder.findRequiredView(source, R.id.servicelogin_yanjin, "field 'serviceloginYanjin' and method 'onViewClicked'");
    target.serviceloginYanjin = finder.castView(view, R.id.servicelogin_yanjin, "field 'serviceloginYanjin'");
    // DebouncingOnClickListener suppresses a repeat click arriving in quick succession before
    // handing the clicked view to onViewClicked, which switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.servicelogin_btn1, "field 'serviceloginBtn1' and method 'onViewClicked'");
    target.serviceloginBtn1 = finder.castView(view, R.id.servicelogin_btn1, "field 'serviceloginBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.servicelogin_btn2, "field 'serviceloginBtn2' and method 'onViewClicked'");
    target.serviceloginBtn2 = finder.castView(view, R.id.servicelogin_btn2, "field 'serviceloginBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.servicelogin_btn3, "field 'serviceloginBtn3' and method 'onViewClicked'");
    target.serviceloginBtn3 = finder.castView(view, R.id.servicelogin_btn3, "field 'serviceloginBtn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state when the login
    // button is pressed.
    view = finder.findRequiredView(source, R.id.servicelogin_checkbox, "field 'serviceloginCheckbox'");
    target.serviceloginCheckbox = finder.castView(view, R.id.servicelogin_checkbox, "field 'serviceloginCheckbox'");
    view = finder.findRequiredView(source, R.id.servicelogin_txt_user, "field 'serviceloginTxtUser' and method 'onViewClicked'");
    target.serviceloginTxtUser = finder.castView(view, R.id.servicelogin_txt_user, "field 'serviceloginTxtUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.servicelogin_txt_screate, "field 'serviceloginTxtScreate' and method 'onViewClicked'");
    target.serviceloginTxtScreate = finder.castView(view, R.id.servicelogin_txt_screate, "field 'serviceloginTxtScreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.serviceloginPhone = null;
    target.serviceloginPassword = null;
    target.serviceloginYanjin = null;
    target.serviceloginBtn1 = null;
    target.serviceloginBtn2 = null;
    target.serviceloginBtn3 = null;
    target.serviceloginCheckbox = null;
    target.serviceloginTxtUser = null;
    target.serviceloginTxtScreate = null;
  }
}
