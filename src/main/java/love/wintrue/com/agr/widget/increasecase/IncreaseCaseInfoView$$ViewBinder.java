/*
 * ButterKnife binder that fills IncreaseCaseInfoView's six view fields from the inflated layout by
 * id and clears them again in unbind. findRequiredView throws if an id is missing, and castView
 * throws if the view does not match the field's type, both naming the field in the message. The
 * layout ids and the field types must therefore stay in step.
 */
package love.wintrue.com.agr.widget.increasecase;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class IncreaseCaseInfoView$$ViewBinder<T extends IncreaseCaseInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view under source, casts it and stores it on the target. The
    // quoted text is used only to name the field in error messages.
    view = finder.findRequiredView(source, R.id.case_info_title_text, "field 'caseTitleText'");
    target.caseTitleText = finder.castView(view, R.id.case_info_title_text, "field 'caseTitleText'");
    view = finder.findRequiredView(source, R.id.case_info_dealer_info_container, "field 'caseDealerContainer'");
    target.caseDealerContainer = finder.castView(view, R.id.case_info_dealer_info_container, "field 'caseDealerContainer'");
    view = finder.findRequiredView(source, R.id.case_info_dealer_avatar_image, "field 'caseDealerImage'");
    target.caseDealerImage = finder.castView(view, R.id.case_info_dealer_avatar_image, "field 'caseDealerImage'");
    view = finder.findRequiredView(source, R.id.case_info_dealer_name_text, "field 'caseDealerNameText'");
    target.caseDealerNameText = finder.castView(view, R.id.case_info_dealer_name_text, "field 'caseDealerNameText'");
    view = finder.findRequiredView(source, R.id.case_info_dealer_time_text, "field 'caseDealerTimeText'");
    target.caseDealerTimeText = finder.castView(view, R.id.case_info_dealer_time_text, "field 'caseDealerTimeText'");
    view = finder.findRequiredView(source, R.id.case_info_content_text, "field 'caseContentText'");
    target.caseContentText = finder.castView(view, R.id.case_info_content_text, "field 'caseContentText'");
  }

  @Override
  public void unbind(T target) {
    // unbind sets every field back to null so the target stops holding the views.
    target.caseTitleText = null;
    target.caseDealerContainer = null;
    target.caseDealerImage = null;
    target.caseDealerNameText = null;
    target.caseDealerTimeText = null;
    target.caseContentText = null;
  }
}
