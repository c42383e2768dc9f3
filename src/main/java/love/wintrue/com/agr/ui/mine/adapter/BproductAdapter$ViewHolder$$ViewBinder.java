/*
 * Fills a product-row ViewHolder's six fields from its row view: the source name, time, divider
 * line, picture, product name and quantity. Each lookup throws with the quoted description if the
 * id is missing, and castView also throws if the view is not the field's type. unbind nulls the
 * same six fields.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class BproductAdapter$ViewHolder$$ViewBinder<T extends BproductAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_from_name, "field 'adapterBproductItemFromName'");
		target.adapterBproductItemFromName = finder.castView(view, R.id.adapter_bproduct_item_from_name, "field 'adapterBproductItemFromName'");
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_time, "field 'adapterBproductItemTime'");
		target.adapterBproductItemTime = finder.castView(view, R.id.adapter_bproduct_item_time, "field 'adapterBproductItemTime'");
		// The line field is a plain View, so the found view is stored without a cast.
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_line, "field 'adapterBproductItemLine'");
		target.adapterBproductItemLine = view;
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_img, "field 'adapterBproductItemImg'");
		target.adapterBproductItemImg = finder.castView(view, R.id.adapter_bproduct_item_img, "field 'adapterBproductItemImg'");
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_name, "field 'adapterBproductItemName'");
		target.adapterBproductItemName = finder.castView(view, R.id.adapter_bproduct_item_name, "field 'adapterBproductItemName'");
		view = finder.findRequiredView(source, R.id.adapter_bproduct_item_num, "field 'adapterBproductItemNum'");
		target.adapterBproductItemNum = finder.castView(view, R.id.adapter_bproduct_item_num, "field 'adapterBproductItemNum'");
	}

	@Override
	public void unbind(T target) {
		// Nulling drops the holder's view references; the row view itself is left as it is.
		target.adapterBproductItemFromName = null;
		target.adapterBproductItemTime = null;
		target.adapterBproductItemLine = null;
		target.adapterBproductItemImg = null;
		target.adapterBproductItemName = null;
		target.adapterBproductItemNum = null;
	}
}
