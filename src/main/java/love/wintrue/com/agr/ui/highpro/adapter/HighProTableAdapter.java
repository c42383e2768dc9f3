/*
 * Lists HighProTableBean entries by name, colouring highlighted ones and showing a marker view for
 * them. getView reuses rows through a ViewHolder stored as the view's tag. On every call it sets
 * the text colour and the marker's visibility from isIshighlight.
 */
package love.wintrue.com.agr.ui.highpro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.HighProTableBean;

public class HighProTableAdapter extends CommonBaseAdapter<HighProTableBean> {

    private Activity activity;

    public HighProTableAdapter(Activity activity) {
        // Like HighProAdapter, the base adapter is given the application instance rather than the
        // passed activity, which is only stored.
        super(MApplication.getInstance());
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_highprotable_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.minecouponTxt1.setText(getList().get(position).getName());

        // Both branches set both the colour and the visibility, because a recycled row may still
        // carry the other state. Setting only one side would leave an old highlight on a reused
        // row.
        if(getList().get(position).isIshighlight()){
            holder.minecouponTxt1.setTextColor(Color.parseColor("#F77A3C"));
            holder.minecouponView1.setVisibility(View.VISIBLE);
        }else{
            holder.minecouponTxt1.setTextColor(Color.parseColor("#91929B"));
            holder.minecouponView1.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView minecouponTxt1;
        View minecouponView1;
        LinearLayout minecouponLl1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
