/*
 * List adapter for product purchase-intent rows that reuses row views through a ViewHolder kept in
 * the view's tag. The name a row shows and its colouring depend on whether the signed-in user is a
 * farmer, which is read once at construction. Non-farmers see the farmer's name, with read rows
 * greyed. Farmers see the dealer's name, always in black.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductIntendedBean;
import love.wintrue.com.agr.utils.DateUtil;
import love.wintrue.com.agr.utils.ImageUtils;

public class BproductAdapter extends CommonBaseAdapter<ProductIntendedBean.ProductIntendedContentBean> {

	private boolean showFarmer;

	public BproductAdapter(Activity activity) {
		super(MApplication.getInstance());

		// Read once here, so the adapter keeps this choice for as long as it lives.
		showFarmer = !MApplication.getInstance().getUser_2().isFarmer();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			// A new row is inflated and its holder bound only when no recycled view is offered;
			// otherwise the holder stored in the tag is reused.
			convertView = mLayoutInflater.inflate(R.layout.adapter_bproduct_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final ProductIntendedBean.ProductIntendedContentBean item = getItem(position);


		if (showFarmer) {
			mHolder.adapterBproductItemFromName.setText(item.getFarmerName());
		}else {
			mHolder.adapterBproductItemFromName.setText(item.getDealerName());
		}

		// createdDate is treated as epoch milliseconds and formatted by DateUtil.
		mHolder.adapterBproductItemTime.setText(DateUtil.dateToStrLong(new Date(item.getCreatedDate())));

		ImageUtils.load(mHolder.adapterBproductItemImg ,
				item.getProductPicUrl(),
				R.color.list_item_placeholder);

		mHolder.adapterBproductItemName.setText(item.getProductName());

		// Label, a colon and two spaces, then the amount and the unit with no space between them:
		// amount 5 with unit "kg" gives "<label>:  5kg".
		mHolder.adapterBproductItemNum.setText(mContext.getString(R.string.product_purchase_quantity) + ":  " + item.getIntendedAmount()+item.getUnitText());

		// Both text colours are set on every branch because a recycled row keeps whatever colour
		// its previous item left.
		if (!showFarmer) {
			mHolder.adapterBproductItemFromName.setTextColor(ContextCompat.getColor(mContext,R.color.black_100));
			mHolder.adapterBproductItemName.setTextColor(ContextCompat.getColor(mContext,R.color.black_100));
		}else {

			if (item.isReaded()) {
				//已读设置灰色
				mHolder.adapterBproductItemFromName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_500));
				mHolder.adapterBproductItemName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_500));
			}else {
				mHolder.adapterBproductItemFromName.setTextColor(ContextCompat.getColor(mContext,R.color.black_100));
				mHolder.adapterBproductItemName.setTextColor(ContextCompat.getColor(mContext,R.color.black_100));
			}
		}

		return convertView;
	}


	static class ViewHolder {
		TextView adapterBproductItemFromName;
		TextView adapterBproductItemTime;
		View adapterBproductItemLine;
		ImageView adapterBproductItemImg;
		TextView adapterBproductItemName;
		TextView adapterBproductItemNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
