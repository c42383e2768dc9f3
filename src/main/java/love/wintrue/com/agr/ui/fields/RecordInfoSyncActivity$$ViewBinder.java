/*
 * Binds the views of the record forward screen to the fields of RecordInfoSyncActivity. It gives
 * two views debouncing click listeners that both call the same onViewClicked: the submit button
 * and the circle selection container. The container is looked up only for its listener and is
 * never stored. unbind clears the five stored fields.
 */
package love.wintrue.com.agr.ui.fields;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class RecordInfoSyncActivity$$ViewBinder<T extends RecordInfoSyncActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.record_img, "field 'recordImg'");
    target.recordImg = finder.castView(view, R.id.record_img, "field 'recordImg'");
    view = finder.findRequiredView(source, R.id.record_content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.record_content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.record_sync_submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.record_sync_submit_btn, "field 'submitBtn'");
    // The listener is attached to the submit button just stored, before `view` is reassigned to
    // the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_selected_circle_text, "field 'circleText'");
    target.circleText = finder.castView(view, R.id.record_selected_circle_text, "field 'circleText'");
    // Only the listener is wanted here, so the view is not cast into a field; onViewClicked tells
    // the two sources apart by view id.
    view = finder.findRequiredView(source, R.id.record_select_circle_container, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The container has no field, so there is nothing of it to clear.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.recordImg = null;
    target.contentText = null;
    target.submitBtn = null;
    target.circleText = null;
  }
}
