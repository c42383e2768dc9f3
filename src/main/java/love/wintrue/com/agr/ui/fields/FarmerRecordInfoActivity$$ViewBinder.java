/*
 * Binds the views of the farm record detail screen to the matching fields of
 * FarmerRecordInfoActivity, looking each one up by id in the given source. The sync button is both
 * stored in a field and given a ButterKnife debouncing click listener that forwards the tap to the
 * activity's onViewClicked. unbind clears every field it filled, so the activity holds no view
 * references afterwards.
 */
package love.wintrue.com.agr.ui.fields;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;

public class FarmerRecordInfoActivity$$ViewBinder<T extends FarmerRecordInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id. So
    // each id listed here must exist in the layout passed to setContentView.
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.record_farmer_avatar_image, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.record_farmer_avatar_image, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.record_farmer_name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.record_farmer_name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.record_info_text, "field 'infoText'");
    target.infoText = finder.castView(view, R.id.record_info_text, "field 'infoText'");
    view = finder.findRequiredView(source, R.id.record_content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.record_content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.record_media_container, "field 'imagesView'");
    target.imagesView = finder.castView(view, R.id.record_media_container, "field 'imagesView'");
    view = finder.findRequiredView(source, R.id.record_video_container, "field 'videoContainer'");
    target.videoContainer = finder.castView(view, R.id.record_video_container, "field 'videoContainer'");
    view = finder.findRequiredView(source, R.id.record_video_image, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.record_video_image, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.record_farmer_video_view, "field 'recordFarmerVideoView'");
    target.recordFarmerVideoView = finder.castView(view, R.id.record_farmer_video_view, "field 'recordFarmerVideoView'");
    // The description names both the field and the handler, because one lookup here serves both
    // the field cast and the listener set below.
    view = finder.findRequiredView(source, R.id.record_sync_btn, "field 'recordSyncBtn' and method 'onViewClicked'");
    target.recordSyncBtn = finder.castView(view, R.id.record_sync_btn, "field 'recordSyncBtn'");
    // The listener is set on the same view just stored in recordSyncBtn. That makes onViewClicked
    // the only click path to RecordInfoSyncActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.avatarImg = null;
    target.nameText = null;
    target.infoText = null;
    target.contentText = null;
    target.imagesView = null;
    target.videoContainer = null;
    target.videoImage = null;
    target.recordFarmerVideoView = null;
    target.recordSyncBtn = null;
  }
}
