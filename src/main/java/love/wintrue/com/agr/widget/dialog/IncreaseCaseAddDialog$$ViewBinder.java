/*
 * Connects IncreaseCaseAddDialog to its layout. bind looks up the image, video and cancel buttons
 * by id and stores the first two in the dialog's fields. It gives all three a debouncing click
 * listener that forwards the tapped view to the dialog's onViewClicked, which tells them apart by
 * id.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class IncreaseCaseAddDialog$$ViewBinder<T extends IncreaseCaseAddDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both a field and a click method use this view, so a missing id fails with a message that
        // names both.
        view = finder.findRequiredView(source, R.id.dialog_add_image_case_btn,
                "field 'addImageBtn' and method 'onViewClicked'");
        target.addImageBtn = finder.castView(view, R.id.dialog_add_image_case_btn, "field 'addImageBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_add_video_case_btn,
                "field 'addVideoBtn' and method 'onViewClicked'");
        target.addVideoBtn = finder.castView(view, R.id.dialog_add_video_case_btn, "field 'addVideoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cancel button has no field; only its listener is attached.
        view = finder.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners set in bind stay on the views; only the dialog's two references are
        // dropped.
        target.addImageBtn = null;
        target.addVideoBtn = null;
    }
}
