/*
 * ButterKnife binder for IncreaseCaseItemView. It looks up ten views in the inflated item layout
 * by id, casts each one to its field's type, stores it on the target, and clears all ten in
 * unbind. findRequiredView throws, naming the field, when an id is missing, and castView throws
 * when the view's class does not match. So a layout change that drops or retypes one of these ids
 * breaks binding at construction time rather than later in setModel.
 */
package love.wintrue.com.agr.widget.increasecase;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class IncreaseCaseItemView$$ViewBinder<T extends IncreaseCaseItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root must be a KConstraintLayout. setIsMyCommentPage later reads its layout params as
    // FrameLayout params.
    view = finder.findRequiredView(source, R.id.case_item_root_view, "field 'caseRootView'");
    target.caseRootView = finder.castView(view, R.id.case_item_root_view, "field 'caseRootView'");
    view = finder.findRequiredView(source, R.id.case_item_img, "field 'caseImg'");
    target.caseImg = finder.castView(view, R.id.case_item_img, "field 'caseImg'");
    // The video flag comes from its own id, and setModel switches it between visible and gone.
    view = finder.findRequiredView(source, R.id.case_video_item_img, "field 'caseVideoFlag'");
    target.caseVideoFlag = finder.castView(view, R.id.case_video_item_img, "field 'caseVideoFlag'");
    view = finder.findRequiredView(source, R.id.case_item_name, "field 'caseName'");
    target.caseName = finder.castView(view, R.id.case_item_name, "field 'caseName'");
    view = finder.findRequiredView(source, R.id.case_item_fwsname, "field 'fwsName'");
    target.fwsName = finder.castView(view, R.id.case_item_fwsname, "field 'fwsName'");
    view = finder.findRequiredView(source, R.id.case_item_time, "field 'caseTime'");
    target.caseTime = finder.castView(view, R.id.case_item_time, "field 'caseTime'");
    // The review-status text and the three counters below are the views setModel shows or hides
    // depending on review status.
    view = finder.findRequiredView(source, R.id.case_item_review_status, "field 'caseReviewStatus'");
    target.caseReviewStatus = finder.castView(view, R.id.case_item_review_status, "field 'caseReviewStatus'");
    view = finder.findRequiredView(source, R.id.case_item_views_text, "field 'caseViews'");
    target.caseViews = finder.castView(view, R.id.case_item_views_text, "field 'caseViews'");
    view = finder.findRequiredView(source, R.id.case_item_likes_text, "field 'caseLikes'");
    target.caseLikes = finder.castView(view, R.id.case_item_likes_text, "field 'caseLikes'");
    view = finder.findRequiredView(source, R.id.case_item_comments_text, "field 'caseComments'");
    target.caseComments = finder.castView(view, R.id.case_item_comments_text, "field 'caseComments'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets every field back to null so the target stops holding the views.
    target.caseRootView = null;
    target.caseImg = null;
    target.caseVideoFlag = null;
    target.caseName = null;
    target.fwsName = null;
    target.caseTime = null;
    target.caseReviewStatus = null;
    target.caseViews = null;
    target.caseLikes = null;
    target.caseComments = null;
  }
}
