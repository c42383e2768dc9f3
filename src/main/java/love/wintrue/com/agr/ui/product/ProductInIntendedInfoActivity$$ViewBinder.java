/*
 * Looks up each view the activity needs by resource id in the source, casts it to the type of the
 * matching field and stores it on the target. It then attaches a debounced click listener to the
 * phone row and the location row, and both listeners forward to target.onViewClicked. bind must
 * run before the activity touches any of these fields. unbind sets the eleven view fields back to
 * null. The quoted strings describe each field or method and are what the finder reports when a
 * required view is missing.
 */
package love.wintrue.com.agr.ui.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class ProductInIntendedInfoActivity$$ViewBinder<T extends ProductInIntendedInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. castView takes its result type from the field being
    // assigned, so a layout view of the wrong type fails here rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.product_intended_info_avatar_img, "field 'userAvatarImg'");
    target.userAvatarImg = finder.castView(view, R.id.product_intended_info_avatar_img, "field 'userAvatarImg'");
    view = finder.findRequiredView(source, R.id.product_intended_info_user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.product_intended_info_user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.product_intended_info_location_title_text, "field 'userLocationTitleText'");
    target.userLocationTitleText = finder.castView(view, R.id.product_intended_info_location_title_text, "field 'userLocationTitleText'");
    view = finder.findRequiredView(source, R.id.product_intended_info_location_text, "field 'userLocationText'");
    target.userLocationText = finder.castView(view, R.id.product_intended_info_location_text, "field 'userLocationText'");
    view = finder.findRequiredView(source, R.id.product_intended_info_phone_title_text, "field 'userTelephoneTitleText'");
    target.userTelephoneTitleText = finder.castView(view, R.id.product_intended_info_phone_title_text, "field 'userTelephoneTitleText'");
    view = finder.findRequiredView(source, R.id.product_intended_info_phone_text, "field 'userTelephoneText'");
    target.userTelephoneText = finder.castView(view, R.id.product_intended_info_phone_text, "field 'userTelephoneText'");
    // These three ids are named after an adapter item layout, yet they are still looked up as
    // required views, so the activity layout must contain views with these ids.
    view = finder.findRequiredView(source, R.id.adapter_bproduct_item_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.adapter_bproduct_item_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.adapter_bproduct_item_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.adapter_bproduct_item_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.adapter_bproduct_item_num, "field 'productNum'");
    target.productNum = finder.castView(view, R.id.adapter_bproduct_item_num, "field 'productNum'");
    view = finder.findRequiredView(source, R.id.product_intended_info_time_text, "field 'productTime'");
    target.productTime = finder.castView(view, R.id.product_intended_info_time_text, "field 'productTime'");
    // Both rows share one handler, and onViewClicked tells them apart by view id.
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession after
    // the first.
    view = finder.findRequiredView(source, R.id.product_intended_info_phone_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product_intended_info_location_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.commonActionBar = null;
    target.userAvatarImg = null;
    target.userNameText = null;
    target.userLocationTitleText = null;
    target.userLocationText = null;
    target.userTelephoneTitleText = null;
    target.userTelephoneText = null;
    target.productImg = null;
    target.productName = null;
    target.productNum = null;
    target.productTime = null;
  }
}
