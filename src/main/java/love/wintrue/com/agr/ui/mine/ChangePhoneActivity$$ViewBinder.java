/*
 * Binds ChangePhoneActivity's views by id. Each required view is looked up in the source, cast to
 * its field's type and stored on the target. The send button also gets a debounced click listener
 * that forwards to onViewClicked. unbind clears the five fields.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.verify_phone_phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.verify_phone_phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.verify_phone_code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.verify_phone_code_edit, "field 'codeEdit'");
    // The send button is kept in a field and also gets the click handler. The same looked-up view
    // is used for both.
    view = finder.findRequiredView(source, R.id.verify_phone_send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = finder.castView(view, R.id.verify_phone_send_btn, "field 'sendBtn'");
    // The debouncing listener drops taps that come too close together, so one quick double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verify_phone_phone_tips, "field 'phoneTips'");
    target.phoneTips = finder.castView(view, R.id.verify_phone_phone_tips, "field 'phoneTips'");
  }

  /**
   * Only the field references are cleared. The click listener stays on the button view.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.sendBtn = null;
    target.phoneTips = null;
  }
}
