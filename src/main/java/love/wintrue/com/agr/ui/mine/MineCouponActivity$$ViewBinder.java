/*
 * Connects MineCouponActivity's action bar, tab segment and view pager fields to the views with
 * the matching ids. Each lookup fails with the quoted description if the layout lacks that id. No
 * click handlers are attached, and unbind sets the three fields back to null.
 */
package love.wintrue.com.agr.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.tab.QMUITabSegment;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

public class MineCouponActivity$$ViewBinder<T extends MineCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
    target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
    view = finder.findRequiredView(source, R.id.minecoupon_tab, "field 'couponTab'");
    target.couponTab = finder.castView(view, R.id.minecoupon_tab, "field 'couponTab'");
    view = finder.findRequiredView(source, R.id.minecoupon_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.minecoupon_vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.commonActionBar = null;
    target.couponTab = null;
    target.viewPager = null;
  }
}
