/*
 * Binds twelve views of the dealer info screen into ServiceInfoActivity's fields and routes clicks
 * on five of them, the address, phone, product, case and unbind rows, to its single onViewClicked
 * method. Each findRequiredView fails if the layout lacks the id, and the description string names
 * the field and, where wired, the method in that error. unbind, reached through ButterKnife.unbind
 * in the activity's onDestroy, nulls the same twelve fields.
 */
package love.wintrue.com.agr.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.CircleImageView;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is set on the view that was just
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.serviceinfo_name, "field 'serviceinfoName'");
    target.serviceinfoName = finder.castView(view, R.id.serviceinfo_name, "field 'serviceinfoName'");
    view = finder.findRequiredView(source, R.id.serviceinfo_add, "field 'serviceinfoAdd'");
    target.serviceinfoAdd = finder.castView(view, R.id.serviceinfo_add, "field 'serviceinfoAdd'");
    // The address row is both stored as a field and made clickable.
    view = finder.findRequiredView(source, R.id.serviceinfo_add_ll, "field 'serviceinfoAddLl' and method 'onViewClicked'");
    target.serviceinfoAddLl = finder.castView(view, R.id.serviceinfo_add_ll, "field 'serviceinfoAddLl'");
    // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving right after
    // another, which stops a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mineinfo_phone, "field 'mineinfoPhone'");
    target.mineinfoPhone = finder.castView(view, R.id.mineinfo_phone, "field 'mineinfoPhone'");
    // The phone row uses the same shared handler as the address row.
    view = finder.findRequiredView(source, R.id.serviceinfo_phone_ll, "field 'serviceinfoPhoneLl' and method 'onViewClicked'");
    target.serviceinfoPhoneLl = finder.castView(view, R.id.serviceinfo_phone_ll, "field 'serviceinfoPhoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product count text is only stored, not made clickable; its row below carries the click.
    view = finder.findRequiredView(source, R.id.serviceinfo_product_txt, "field 'serviceinfoProductTxt'");
    target.serviceinfoProductTxt = finder.castView(view, R.id.serviceinfo_product_txt, "field 'serviceinfoProductTxt'");
    // A click on the product row also goes to onViewClicked.
    view = finder.findRequiredView(source, R.id.serviceinfo_product_ll, "field 'serviceinfoProductLl' and method 'onViewClicked'");
    target.serviceinfoProductLl = finder.castView(view, R.id.serviceinfo_product_ll, "field 'serviceinfoProductLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceinfo_zcal_txt, "field 'serviceinfoZcalTxt'");
    target.serviceinfoZcalTxt = finder.castView(view, R.id.serviceinfo_zcal_txt, "field 'serviceinfoZcalTxt'");
    // A click on the case row also goes to onViewClicked.
    view = finder.findRequiredView(source, R.id.serviceinfo_zcal_ll, "field 'serviceinfoZcalLl' and method 'onViewClicked'");
    target.serviceinfoZcalLl = finder.castView(view, R.id.serviceinfo_zcal_ll, "field 'serviceinfoZcalLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is only stored; the activity loads its image after the dealer data arrives.
    view = finder.findRequiredView(source, R.id.serviceinfo_avatar, "field 'serviceinfoAvatar'");
    target.serviceinfoAvatar = finder.castView(view, R.id.serviceinfo_avatar, "field 'serviceinfoAvatar'");
    // The unbind text itself is clickable, unlike the other rows, where the whole LinearLayout is.
    view = finder.findRequiredView(source, R.id.serviceinfo_cancle, "field 'serviceinfoCancle' and method 'onViewClicked'");
    target.serviceinfoCancle = finder.castView(view, R.id.serviceinfo_cancle, "field 'serviceinfoCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; the click listeners stay attached to the
    // views.
    target.commonActionBar = null;
    target.serviceinfoName = null;
    target.serviceinfoAdd = null;
    target.serviceinfoAddLl = null;
    target.mineinfoPhone = null;
    target.serviceinfoPhoneLl = null;
    target.serviceinfoProductTxt = null;
    target.serviceinfoProductLl = null;
    target.serviceinfoZcalTxt = null;
    target.serviceinfoZcalLl = null;
    target.serviceinfoAvatar = null;
    target.serviceinfoCancle = null;
  }
}
