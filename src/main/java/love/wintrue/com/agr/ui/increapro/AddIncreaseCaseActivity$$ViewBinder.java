/*
 * Binds the views of the add-case activity's layout into the activity's package-private fields,
 * and routes its clickable views to one handler. In bind, each view is looked up by resource id
 * and cast to its field's type. The crop name, crop title, cover, cover-delete, video,
 * video-delete and add-image views also get a click listener that forwards to the activity's
 * single onViewClicked method. That method branches on the view id. unbind clears the same fields
 * so the activity keeps no view references after teardown.
 */
package love.wintrue.com.agr.ui.increapro;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class AddIncreaseCaseActivity$$ViewBinder<T extends AddIncreaseCaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The quoted text names the
    // field or method in that error, so a layout change that drops an id fails at bind time rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.case_title_edit, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, R.id.case_title_edit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.case_title_length_text, "field 'titleLengthText'");
    target.titleLengthText = finder.castView(view, R.id.case_title_length_text, "field 'titleLengthText'");
    view = finder.findRequiredView(source, R.id.case_input_content_edit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.case_input_content_edit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.case_crop_name_text, "field 'selectedCropText' and method 'onViewClicked'");
    target.selectedCropText = finder.castView(view, R.id.case_crop_name_text, "field 'selectedCropText'");
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // dispatched. A quick double tap therefore does not launch the picker or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_cover_image, "field 'selectedCoverImage' and method 'onViewClicked'");
    target.selectedCoverImage = finder.castView(view, R.id.case_cover_image, "field 'selectedCoverImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_cover_del_image, "field 'selectedCoverDelImage' and method 'onViewClicked'");
    target.selectedCoverDelImage = finder.castView(view, R.id.case_cover_del_image, "field 'selectedCoverDelImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_video_image, "field 'selectedVideoImage' and method 'onViewClicked'");
    target.selectedVideoImage = finder.castView(view, R.id.case_video_image, "field 'selectedVideoImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_video_del_image, "field 'selectedVideoDelImage' and method 'onViewClicked'");
    target.selectedVideoDelImage = finder.castView(view, R.id.case_video_del_image, "field 'selectedVideoDelImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_video_flag_image, "field 'selectedVideoFlagImage'");
    target.selectedVideoFlagImage = finder.castView(view, R.id.case_video_flag_image, "field 'selectedVideoFlagImage'");
    view = finder.findRequiredView(source, R.id.case_video_views, "field 'caseVideoViews'");
    target.caseVideoViews = finder.castView(view, R.id.case_video_views, "field 'caseVideoViews'");
    view = finder.findRequiredView(source, R.id.case_content_add_image_btn, "field 'caseAddContentImageBtn' and method 'onViewClicked'");
    // The field is typed as a plain View, so no cast is needed; only its click and visibility are
    // used.
    target.caseAddContentImageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.case_root_view, "field 'caseRootView'");
    target.caseRootView = finder.castView(view, R.id.case_root_view, "field 'caseRootView'");
    // The crop title view gets a listener but no field, so unbind has nothing to clear for it. Its
    // clicks reach the same onViewClicked case as the crop name view.
    view = finder.findRequiredView(source, R.id.case_crop_title_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind assigned. The listeners stay attached to the views
    // themselves.
    target.commonActionBar = null;
    target.titleEdit = null;
    target.titleLengthText = null;
    target.contentEdit = null;
    target.selectedCropText = null;
    target.selectedCoverImage = null;
    target.selectedCoverDelImage = null;
    target.selectedVideoImage = null;
    target.selectedVideoDelImage = null;
    target.selectedVideoFlagImage = null;
    target.caseVideoViews = null;
    target.caseAddContentImageBtn = null;
    target.caseRootView = null;
  }
}
