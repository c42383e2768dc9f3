/*
 * Connects the dealer dialog's views to the dialog. It looks up the call button and stores it in
 * the target's btnCallTelphone field. Clicks on the call, cancel and OK buttons all go to the
 * target's single onViewClicked method, which tells them apart by view id. Each id must be present
 * in source, or findRequiredView fails during bind.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

public class BecomeDealerDialog$$ViewBinder<T extends BecomeDealerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_call_telphone, "field 'btnCallTelphone' and method 'onViewClicked'");
    target.btnCallTelphone = finder.castView(view, R.id.btn_call_telphone, "field 'btnCallTelphone'");
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the call button is held in a field, so it is the only reference unbind has to clear.
    target.btnCallTelphone = null;
  }
}
