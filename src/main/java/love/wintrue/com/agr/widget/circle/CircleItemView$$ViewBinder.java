package love.wintrue.com.agr.widget.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIRadiusImageView2;
import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

/**
 * Assigns the four child views of CircleItemView by id.
 */
public class CircleItemView$$ViewBinder<T extends CircleItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so binding fails if the layout lacks it. The cast must match the field
    // type.
    view = (View) finder.findRequiredView(source, R.id.circle_image, "field 'circleImage'");
    target.circleImage = (QMUIRadiusImageView2) finder.castView(view, R.id.circle_image, "field 'circleImage'");
    view = (View) finder.findRequiredView(source, R.id.circle_name_text, "field 'circleNameText'");
    target.circleNameText = (TextView) finder.castView(view, R.id.circle_name_text, "field 'circleNameText'");
    view = (View) finder.findRequiredView(source, R.id.circle_info_text, "field 'circleInfoText'");
    target.circleInfoText = (TextView) finder.castView(view, R.id.circle_info_text, "field 'circleInfoText'");
    view = (View) finder.findRequiredView(source, R.id.circle_action_btn, "field 'circleActionBtn'");
    target.circleActionBtn = (KButton) finder.castView(view, R.id.circle_action_btn, "field 'circleActionBtn'");
  }

  /**
   * Clears the references so the target no longer holds its child views.
   */
  @Override public void unbind(T target) {
    target.circleImage = null;
    target.circleNameText = null;
    target.circleInfoText = null;
    target.circleActionBtn = null;
  }
}
