/*
 * Connects CommentDialog's views once its layout is set: bind looks up the edit field and the
 * publish button by id, fails if either is missing, stores both in the target's fields and sends
 * clicks on the button to onViewClicked, while unbind clears the two fields.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class CommentDialog$$ViewBinder<T extends CommentDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'");
        target.commentEdit = finder.castView(view, R.id.comment_edit, "field 'commentEdit'");
        view = finder.findRequiredView(source, R.id.comment_publish_btn, "field 'publishBtn' and method 'onViewClicked'");
        target.publishBtn = finder.castView(view, R.id.comment_publish_btn, "field 'publishBtn'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here, and the click listener set in bind stays on the button
        // view.
        target.commentEdit = null;
        target.publishBtn = null;
    }
}
