/*
 * Binds the bottom select dialog's title text, cancel button, confirm button and wheel view into
 * the target's fields. Clicks on both buttons are sent to the target's onViewClicked, which tells
 * them apart by view id. Every lookup goes through findRequiredView, so a layout that lacks one of
 * these ids fails at bind time instead of leaving a field null. unbind clears all four fields.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavimex.base.widget.wheelview.WheelView;

import love.wintrue.com.agr.R;

public class BottomSelectDialog$$ViewBinder<T extends BottomSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.dialog_title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.dialog_cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = finder.castView(view, R.id.dialog_cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.dialog_confirm_btn, "field 'confirmBtn'");
    // Confirm uses the same handler as cancel. The id check inside onViewClicked decides whether a
    // selection is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_wheel_view, "field 'wheelView'");
    target.wheelView = finder.castView(view, R.id.dialog_wheel_view, "field 'wheelView'");
  }

  @Override
  public void unbind(T target) {
    target.titleText = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.wheelView = null;
  }
}
