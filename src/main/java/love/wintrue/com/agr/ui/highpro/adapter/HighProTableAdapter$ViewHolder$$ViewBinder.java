/*
 * Binds the HighProTableAdapter row holder. bind finds the text, the marker view and the row
 * layout by id and stores them on target, casting where the field type needs it, and unbind sets
 * all three to null. If any of these ids is missing from the row layout, bind throws.
 */
package love.wintrue.com.agr.ui.highpro.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class HighProTableAdapter$ViewHolder$$ViewBinder<T extends love.wintrue.com.agr.ui.highpro.adapter.HighProTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minecoupon_txt1, "field 'minecouponTxt1'");
    target.minecouponTxt1 = (TextView) finder.castView(view, R.id.minecoupon_txt1, "field 'minecouponTxt1'");
    view = finder.findRequiredView(source, R.id.minecoupon_view1, "field 'minecouponView1'");
    // The marker is stored as a plain View, so no cast is needed.
    target.minecouponView1 = view;
    view = finder.findRequiredView(source, R.id.minecoupon_ll1, "field 'minecouponLl1'");
    target.minecouponLl1 = (LinearLayout) finder.castView(view, R.id.minecoupon_ll1, "field 'minecouponLl1'");
  }

  @Override
  public void unbind(T target) {
    target.minecouponTxt1 = null;
    target.minecouponView1 = null;
    target.minecouponLl1 = null;
  }
}
