/*
 * Shows a list of planting circles in a 120 dp wide popup and lets the user pick one. Tapping a
 * row toggles it against the current selection and redraws the list so the checked row turns blue.
 * The tap then reports the new selection to the listener and closes the popup. The click handler
 * and the adapter's getView share that selection through checkedCircle. setData replaces the rows.
 */
package love.wintrue.com.agr.widget.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.PlantingCircleBean;

public class AllTrendPop extends PopupWindow {

    private AllCirclesAdapter adapter;
    private ListView listView;
    private CircleSelectedListener selectListener;
    /**
     * Holds the selected circle, or null. Rows are compared with equals, so the bean's equals
     * decides which row counts as selected.
     */
    private PlantingCircleBean.PlantingCircleContentBean checkedCircle;

    public AllTrendPop(Activity activity, CircleSelectedListener selectListener) {
        super(activity);
        View popView = LayoutInflater.from(activity).inflate(R.layout.widget_circle_all_trend_pop, null);
        setContentView(popView);
        adapter = new AllCirclesAdapter(activity);
        listView = popView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        this.selectListener = selectListener;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlantingCircleBean.PlantingCircleContentBean checkedItem = adapter.getItem(position);
                // Example: with A checked, tapping A clears the selection and the listener
                // receives null. Tapping B instead makes B the checked circle.
                if (!checkedItem.equals(checkedCircle)){
                    checkedCircle = checkedItem;
                }else {
                    checkedCircle = null;
                }
                // The list is redrawn before dismissing, so the row colours match the new
                // selection if this popup is shown again.
                adapter.notifyDataSetChanged();
                AllTrendPop.this.selectListener.onSelected(checkedCircle);
                dismiss();
            }
        });

        setFocusable(true);
        setWidth(QMUIDisplayHelper.dp2px(activity, 120));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setData(List<PlantingCircleBean.PlantingCircleContentBean> circles){
        adapter.setList(circles);
    }

    public void setSelectListener(CircleSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    private class AllCirclesAdapter extends CommonBaseAdapter<PlantingCircleBean.PlantingCircleContentBean> {

        public AllCirclesAdapter(Context context) {
            super(MApplication.getInstance());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. The root of the row layout must be a TextView, or this
            // cast fails.
            TextView itemView = (TextView) convertView;
            if (itemView == null) {
                itemView = (TextView) mLayoutInflater.inflate(R.layout.adapter_pop_circle_item, null);
            }
            PlantingCircleBean.PlantingCircleContentBean item = getItem(position);

            // Both branches set a colour because a recycled row may still carry the previous row's
            // colour.
            if (item.equals(checkedCircle)){
                itemView.setTextColor(ContextCompat.getColor(mContext, R.color.blue_100));
            }else {
                itemView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            }
            itemView.setText(item.getCircleName());
            return itemView;
        }

    }

    public interface CircleSelectedListener{
        void onSelected(PlantingCircleBean.PlantingCircleContentBean checkedCircle);
    }
}
