/*
 * Looks up the activity's action bar, phone and code inputs and two buttons in the source view,
 * casts each one to its field's type and stores it on the target. Both buttons send clicks to the
 * target's single onViewClicked, which tells them apart by view id. unbind clears the same five
 * fields.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with the quoted description if the id is not in the layout, and
		// castView throws if the view is not the field's type, so a layout mismatch fails at bind
		// time and not later in use.
		view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
		target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
		view = finder.findRequiredView(source, R.id.verify_phone_phone_edit, "field 'phoneEdit'");
		target.phoneEdit = finder.castView(view, R.id.verify_phone_phone_edit, "field 'phoneEdit'");
		view = finder.findRequiredView(source, R.id.verify_phone_code_edit, "field 'codeEdit'");
		target.codeEdit = finder.castView(view, R.id.verify_phone_code_edit, "field 'codeEdit'");
		view = finder.findRequiredView(source, R.id.verify_phone_send_btn, "field 'sendBtn' and method 'onViewClicked'");
		target.sendBtn = finder.castView(view, R.id.verify_phone_send_btn, "field 'sendBtn'");
		// The debouncing listener drops a rapid second click, so a quick double tap reaches
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.verify_phone_btn, "field 'confirmBtn' and method 'onViewClicked'");
		target.confirmBtn = finder.castView(view, R.id.verify_phone_btn, "field 'confirmBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields releases the target's view references; the click listeners set in
		// bind stay on the views themselves.
		target.commonActionBar = null;
		target.phoneEdit = null;
		target.codeEdit = null;
		target.sendBtn = null;
		target.confirmBtn = null;
	}
}
