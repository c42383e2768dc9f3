/*
 * Fills a coupon-row ViewHolder's seven fields from its row view: icon, name, time, farmer line,
 * divider, use button and status stamp image. A missing id or a wrong view type throws with the
 * quoted description at bind time. unbind nulls the same seven fields.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class MineCouponAdapter$ViewHolder$$ViewBinder<T extends MineCouponAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.minecoupon_item_img, "field 'minecouponItemImg'");
		target.minecouponItemImg = finder.castView(view, R.id.minecoupon_item_img, "field 'minecouponItemImg'");
		view = finder.findRequiredView(source, R.id.minecoupon_item_name, "field 'minecouponItemName'");
		target.minecouponItemName = finder.castView(view, R.id.minecoupon_item_name, "field 'minecouponItemName'");
		view = finder.findRequiredView(source, R.id.minecoupon_item_time, "field 'minecouponItemTime'");
		target.minecouponItemTime = finder.castView(view, R.id.minecoupon_item_time, "field 'minecouponItemTime'");
		view = finder.findRequiredView(source, R.id.minecoupon_item_famer, "field 'minecouponItemFamer'");
		target.minecouponItemFamer = finder.castView(view, R.id.minecoupon_item_famer, "field 'minecouponItemFamer'");
		// The divider field is a plain View and takes the found view without a cast.
		view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
		target.viewDividerLine = view;
		// The button is only stored here; the adapter attaches its click listener each time a row
		// is bound.
		view = finder.findRequiredView(source, R.id.minecoupon_item_btn, "field 'minecouponItemBtn'");
		target.minecouponItemBtn = finder.castView(view, R.id.minecoupon_item_btn, "field 'minecouponItemBtn'");
		view = finder.findRequiredView(source, R.id.minecoupon_item_ysy, "field 'minecouponItemYsy'");
		target.minecouponItemYsy = finder.castView(view, R.id.minecoupon_item_ysy, "field 'minecouponItemYsy'");
	}

	@Override
	public void unbind(T target) {
		target.minecouponItemImg = null;
		target.minecouponItemName = null;
		target.minecouponItemTime = null;
		target.minecouponItemFamer = null;
		target.viewDividerLine = null;
		target.minecouponItemBtn = null;
		target.minecouponItemYsy = null;
	}
}
