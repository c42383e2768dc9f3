/*
 * Supplies banner pages from a list of ContentBean and loads each item's picture URL into a
 * recycled ImageView with Glide. The default drawable is shown while an image loads or when it
 * fails. In infinite mode the count is huge and positions wrap around the real list.
 */
package love.wintrue.com.agr.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.adapter.FFBaseAdapter;
import love.wintrue.com.agr.bean.ContentBean;

public class BannerAdapter extends FFBaseAdapter<ContentBean> {
	private int mDefaultImgId = R.drawable.icon_banner_default;
	private boolean mIsInfinite = true;

	static class ViewHolder {
		// Bound by BannerAdapter$ViewHolder$$ViewBinder
		ImageView mIvAdvertisement;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public BannerAdapter(Context mContext, List<ContentBean> mList) {
		super(mContext, mList);
	}

	public void setIsInfinite(boolean isInfinite) {
		mIsInfinite = isInfinite;
	}

	public void setDefaultImg(int drawableId) {
		mDefaultImgId = drawableId;
	}

	/**
	 * With infinite mode on and two or more items the count is Integer.MAX_VALUE; with zero or one
	 * item the real size is returned, so a single banner does not wrap.
	 */
	@Override
	public int getCount() {
		if (!mIsInfinite) {
			return getList().size();
		} else {
			if (getList().size() <= 1) {
				return getList().size();
			} else {
				return Integer.MAX_VALUE;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_banner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Wraps the virtual position onto the real list: position 7 with 3 items reads index 1.
		// The list is non-empty whenever getCount is above zero.
		ContentBean model = (ContentBean) getItem(position % getList().size());
		if (model != null) {
			Glide.with(holder.mIvAdvertisement).load(model.getPicUrl())
					.placeholder(mDefaultImgId).error(mDefaultImgId)
					.into(holder.mIvAdvertisement);
		}
		return convertView;
	}
}
