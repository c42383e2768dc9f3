/*
 * Connects CircleItemView's four package-private view fields to views in its inflated layout. bind
 * looks up each id with findRequiredView, which fails with the field name in its message when a
 * view is absent. It then casts the view to the field's type. unbind clears the same fields so the
 * target no longer holds references to the views.
 */
package love.wintrue.com.agr.widget.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CircleItemView$$ViewBinder<T extends CircleItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_image, "field 'circleImage'");
    target.circleImage = finder.castView(view, R.id.circle_image, "field 'circleImage'");
    view = finder.findRequiredView(source, R.id.circle_name_text, "field 'circleNameText'");
    target.circleNameText = finder.castView(view, R.id.circle_name_text, "field 'circleNameText'");
    view = finder.findRequiredView(source, R.id.circle_info_text, "field 'circleInfoText'");
    target.circleInfoText = finder.castView(view, R.id.circle_info_text, "field 'circleInfoText'");
    view = finder.findRequiredView(source, R.id.circle_action_btn, "field 'circleActionBtn'");
    target.circleActionBtn = finder.castView(view, R.id.circle_action_btn, "field 'circleActionBtn'");
  }

  @Override public void unbind(T target) {
    target.circleImage = null;
    target.circleNameText = null;
    target.circleInfoText = null;
    target.circleActionBtn = null;
  }
}
