/*
 * Binds AddTrendActivity's layout views to its fields and wires one click handler. bind must run
 * before those fields are used. unbind clears the same four fields, which stay null until the next
 * bind.
 */
package love.wintrue.com.agr.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

@SuppressWarnings("unchecked")
public class AddTrendActivity$$ViewBinder<T extends AddTrendActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required, so a layout missing any of these ids fails at bind time.
     * The cast uses the declared type of the target field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
        view = finder.findRequiredView(source, R.id.trend_content_edit, "field 'contentEdit'");
        target.contentEdit = finder.castView(view, R.id.trend_content_edit, "field 'contentEdit'");
        view = finder.findRequiredView(source, R.id.trend_media_rv, "field 'mediaRV'");
        target.mediaRV = finder.castView(view, R.id.trend_media_rv, "field 'mediaRV'");
        view = finder.findRequiredView(source, R.id.trend_selected_circle_text, "field 'selectedCircleText'");
        target.selectedCircleText = finder.castView(view, R.id.trend_selected_circle_text, "field 'selectedCircleText'");
        view = finder.findRequiredView(source, R.id.trend_select_circle_container, "method 'onViewClicked'");
        // The debouncing listener forwards clicks on the circle selector container to
        // onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears only the four view fields; the click listener set in bind stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.commonActionBar = null;
        target.contentEdit = null;
        target.mediaRV = null;
        target.selectedCircleText = null;
    }
}
