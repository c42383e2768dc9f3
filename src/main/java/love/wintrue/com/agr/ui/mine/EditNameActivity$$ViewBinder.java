/*
 * ButterKnife binder for EditNameActivity: bind finds the action bar, the name field and the
 * counter text by id and casts each into the target's field, and unbind nulls all three.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class EditNameActivity$$ViewBinder<T extends EditNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the field when an id is missing, so a layout mismatch
   * shows up as soon as bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.edit_name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.edit_name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.edit_name_count_text, "field 'nameCountText'");
    target.nameCountText = finder.castView(view, R.id.edit_name_count_text, "field 'nameCountText'");
  }

  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.nameEdit = null;
    target.nameCountText = null;
  }
}
