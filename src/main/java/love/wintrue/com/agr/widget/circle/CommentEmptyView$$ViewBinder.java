/*
 * Connects CommentEmptyView's progress bar and empty-text fields to their layout views by id,
 * failing if either view is absent. unbind sets both fields back to null.
 */
package love.wintrue.com.agr.widget.circle;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CommentEmptyView$$ViewBinder<T extends CommentEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.empty_text, "field 'emptyText'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.emptyText = null;
  }
}
