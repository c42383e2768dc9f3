/*
 * Binds the eight view fields of IncreaseCaseInfoActivity to views in its layout and clears them
 * again. The activity calls ButterKnife.bind in onCreate, which reaches bind, and
 * ButterKnife.unbind in onDestroy, which reaches unbind, so the fields are only usable between
 * those two calls.
 */
package love.wintrue.com.agr.ui.increapro;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class IncreaseCaseInfoActivity$$ViewBinder<T extends IncreaseCaseInfoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each field is looked up by its layout id with findRequiredView, so a layout that lacks
        // any of these ids fails here at bind time rather than later at first use.
        target.statusBar = finder.findRequiredView(source, R.id.case_info_statusbar_view, "field 'statusBar'");
        // castView converts the found view to the field's declared type, and the quoted field name
        // is used in the error text when the lookup or the cast fails.
        target.videoView = finder.castView(finder.findRequiredView(source, R.id.case_info_video_view, "field 'videoView'"), R.id.case_info_video_view, "field 'videoView'");
        target.commonActionBar = finder.castView(finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'"), R.id.common_action_bar, "field 'commonActionBar'");
        target.caseInfoRV = finder.castView(finder.findRequiredView(source, R.id.case_info_rv, "field 'caseInfoRV'"), R.id.case_info_rv, "field 'caseInfoRV'");
        target.bottomCommentView = finder.castView(finder.findRequiredView(source, R.id.case_bottom_comment_view, "field 'bottomCommentView'"), R.id.case_bottom_comment_view, "field 'bottomCommentView'");
        target.bottomTrendStatusContainer = finder.castView(finder.findRequiredView(source, R.id.case_status_container, "field 'bottomTrendStatusContainer'"), R.id.case_status_container, "field 'bottomTrendStatusContainer'");
        target.bottomTrendStatusIcon = finder.castView(finder.findRequiredView(source, R.id.case_status_image, "field 'bottomTrendStatusIcon'"), R.id.case_status_image, "field 'bottomTrendStatusIcon'");
        target.bottomTrendStatusText = finder.castView(finder.findRequiredView(source, R.id.case_status_text, "field 'bottomTrendStatusText'"), R.id.case_status_text, "field 'bottomTrendStatusText'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is nulled so the activity holds no view references once it is being
        // destroyed.
        target.statusBar = null;
        target.videoView = null;
        target.commonActionBar = null;
        target.caseInfoRV = null;
        target.bottomCommentView = null;
        target.bottomTrendStatusContainer = null;
        target.bottomTrendStatusIcon = null;
        target.bottomTrendStatusText = null;
    }
}
