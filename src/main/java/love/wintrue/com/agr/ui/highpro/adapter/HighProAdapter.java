/*
 * Shows a list of products, each with its dealer's avatar, name and distance, and reuses row views
 * through a ViewHolder stored as the view's tag. getView inflates a row only when no recycled view
 * is passed in, and binds its views once through ButterKnife in the holder. It then fills them
 * from the item at that position.
 */
package love.wintrue.com.agr.ui.highpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.ProductBean;
import love.wintrue.com.agr.utils.DoubleNum;
import love.wintrue.com.agr.utils.ImageUtils;

public class HighProAdapter extends CommonBaseAdapter<ProductBean.ProductContentBean> {


    public HighProAdapter(Context context) {
        // The context argument is ignored; the base adapter is given the application instance
        // instead.
        super(MApplication.getInstance());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_highpro_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductBean.ProductContentBean bean = getItem(position);
        ImageUtils.load(holder.highproItemProimg,bean.getPicUrl());
        holder.highproItemProname.setText(bean.getProductName());

        ImageUtils.load(holder.highproItemJxsimg,bean.getDealer().getAvatarUrl(),R.drawable.icon_dealer_avatar_placeholder);
        holder.highproItemJxsname.setText(bean.getDealer().getDealerName());

        if(bean.getDealer().getDistance() == 0){
            holder.highproItemJxsDistance.setVisibility(View.GONE);
        }else{
            holder.highproItemJxsDistance.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
            String distance = df.format(bean.getDealer().getDistance()); // 取一位小数
            // Formatting with one decimal and US symbols makes the string length follow the size
            // of the value. 56.78 becomes "56.8" (length 4) and shows "<100m". 123.46 becomes
            // "123.5" (length 5) and shows "123.5m". 1234.5 (length 6) is divided by 1000 through
            // DoubleNum.div with scale 1 and shown in km. Values near 100 round first, so 99.96
            // gives "100.0m". A distance of exactly 0 hides the label instead.
            if(distance.length() < 5){
                holder.highproItemJxsDistance.setText("<100m");
            }else if(distance.length() == 5){
                holder.highproItemJxsDistance.setText(distance+"m");
            }else{
                holder.highproItemJxsDistance.setText(DoubleNum.div(Double.valueOf(distance), Double.valueOf("1000"), 1) + "km");
            }
        }

        return convertView;
    }


    static class ViewHolder {
        ImageView highproItemProimg;
        TextView highproItemProname;
        ImageView highproItemJxsimg;
        TextView highproItemJxsname;
        TextView highproItemJxsDistance;
        RelativeLayout highproItemLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
