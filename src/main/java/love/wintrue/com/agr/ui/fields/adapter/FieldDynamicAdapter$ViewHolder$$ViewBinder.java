/*
 * Binds the row holder's image field to the view with id field_item_img when ButterKnife binds a
 * row, failing if that view is missing, and clears the field on unbind.
 */
package love.wintrue.com.agr.ui.fields.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class FieldDynamicAdapter$ViewHolder$$ViewBinder<T extends FieldDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when the required view is absent from the
    // row layout.
    view = finder.findRequiredView(source, R.id.field_item_img, "field 'fieldItemImg'");
    target.fieldItemImg = finder.castView(view, R.id.field_item_img, "field 'fieldItemImg'");
  }

  @Override public void unbind(T target) {
    target.fieldItemImg = null;
  }
}
