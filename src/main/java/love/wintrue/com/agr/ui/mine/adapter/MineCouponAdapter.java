/*
 * Abstract list adapter for the user's coupons, with the status chosen by the constructor's type.
 * Each bind first restyles the recycled row for that type. It then fills in the name and a date
 * line that depends on whether the signed-in user is a farmer. Finally it wires the use button to
 * the subclass's useCoupon.
 */
package love.wintrue.com.agr.ui.mine.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import java.util.Date;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.CouponBean;
import love.wintrue.com.agr.utils.DateUtil;

public abstract class MineCouponAdapter extends CommonBaseAdapter<CouponBean.CouponContentBean> {
	private int type ;
	public MineCouponAdapter(Activity activity,int type) {
		super(MApplication.getInstance());
		// Fixed for the adapter's life. As uiti reads it, 0 shows usable coupons, 1 used coupons
		// and any other value expired ones.
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_minecoupon_item, null);
			mHolder = new ViewHolder(convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final CouponBean.CouponContentBean item = getItem(position);
		// Styling runs before the text so that every bind resets the colours and visibility left
		// by the row's previous item.
		uiti(type,mHolder);

		mHolder.minecouponItemName.setText(item.getCouponName());
		//根据登录用户为农户还是大B显示
		if (!MApplication.getInstance().getUser_2().isFarmer()) {
			mHolder.minecouponItemFamer.setVisibility(View.VISIBLE);
			mHolder.minecouponItemFamer.setText("农户 "+item.getFarmerName());
			mHolder.minecouponItemTime.setText("使用时间  "+DateUtil.dateToStrLong(new Date(item.getUsedDate())));
		}else {
			mHolder.minecouponItemTime.setText("有效期至  "+DateUtil.dateToStrLong(new Date(item.getExpiryDate())));
		}
		// A new listener replaces the old one on each bind, so a recycled button always acts on
		// the item it now shows. The button is visible only for type 0.
		mHolder.minecouponItemBtn.setOnClickListener(v -> {
			useCoupon(item);
		});
		return convertView;
	}




	static class ViewHolder {
		ImageView minecouponItemImg;
		TextView minecouponItemName;
		TextView minecouponItemTime;
		TextView minecouponItemFamer;
		View viewDividerLine;
		KButton minecouponItemBtn;
		ImageView minecouponItemYsy;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Implemented by the owning screen; it receives the row's item when that row's use button is
	 * tapped.
	 */
	public abstract void useCoupon(CouponBean.CouponContentBean item);

	private void uiti(int type, ViewHolder defaultHolder){
		if (type==0) { //未使用
			defaultHolder.minecouponItemImg.setBackgroundResource(R.drawable.yellow_round_bg);
			defaultHolder.minecouponItemName.setTextColor(ContextCompat.getColor(mContext,R.color.black_100));
			defaultHolder.minecouponItemTime.setTextColor(ContextCompat.getColor(mContext,R.color.gray_500));
			defaultHolder.minecouponItemBtn.setVisibility(View.VISIBLE);
			defaultHolder.minecouponItemYsy.setVisibility(View.GONE);
		}else {//已使用、已过期
			defaultHolder.minecouponItemImg.setBackgroundResource(R.drawable.minecoupon_item_round_bg);
			defaultHolder.minecouponItemName.setTextColor(ContextCompat.getColor(mContext,R.color.gray_500));
			defaultHolder.minecouponItemTime.setTextColor(ContextCompat.getColor(mContext,R.color.gray_500));
			defaultHolder.minecouponItemBtn.setVisibility(View.GONE);
			defaultHolder.minecouponItemYsy.setVisibility(View.VISIBLE);
			// Type 1 stamps the row as used; 2 or any other non-zero type stamps it as expired.
			if (type==1) {
				defaultHolder.minecouponItemYsy.setImageResource(R.drawable.yishiyong);
			}else {
				defaultHolder.minecouponItemYsy.setImageResource(R.drawable.yiguoqi);
			}
		}
	}
}
