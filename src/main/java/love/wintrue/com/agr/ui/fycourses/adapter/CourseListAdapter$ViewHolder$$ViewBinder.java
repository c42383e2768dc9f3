/*
 * Binds the five views of one course list row to a CourseListAdapter.ViewHolder and releases them
 * again. bind finds each view by its layout id inside the row, casts it to the holder field's type
 * and stores it; unbind clears the same five fields. The holder's constructor starts this through
 * ButterKnife.bind, so every row is bound once when it is inflated.
 */
package love.wintrue.com.agr.ui.fycourses.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class CourseListAdapter$ViewHolder$$ViewBinder<T extends CourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row layout, so the layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.course_item_img, "field 'courseItemImage'");
    target.courseItemImage = finder.castView(view, R.id.course_item_img, "field 'courseItemImage'");
    view = finder.findRequiredView(source, R.id.course_item_video_flag_img, "field 'courseItemVideoFlag'");
    target.courseItemVideoFlag = finder.castView(view, R.id.course_item_video_flag_img, "field 'courseItemVideoFlag'");
    view = finder.findRequiredView(source, R.id.course_item_name_txt, "field 'courseItemName'");
    target.courseItemName = finder.castView(view, R.id.course_item_name_txt, "field 'courseItemName'");
    view = finder.findRequiredView(source, R.id.course_item_likes_txt, "field 'courseItemLikes'");
    target.courseItemLikes = finder.castView(view, R.id.course_item_likes_txt, "field 'courseItemLikes'");
    view = finder.findRequiredView(source, R.id.course_item_views_txt, "field 'courseItemViews'");
    target.courseItemViews = finder.castView(view, R.id.course_item_views_txt, "field 'courseItemViews'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared; the views themselves are left untouched.
    target.courseItemImage = null;
    target.courseItemVideoFlag = null;
    target.courseItemName = null;
    target.courseItemLikes = null;
    target.courseItemViews = null;
  }
}
