/*
 * Feeds IncreaseCaseInfoBean items to a ListView-style list. Each row is an IncreaseCaseItemView,
 * which is filled through setModel. Rows are inflated from MApplication's instance through the
 * base adapter's inflater.
 */
package love.wintrue.com.agr.ui.increapro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.IncreaseCaseInfoBean;
import love.wintrue.com.agr.widget.increasecase.IncreaseCaseItemView;

public class IncreaProAdapter extends CommonBaseAdapter<IncreaseCaseInfoBean> {
    public IncreaProAdapter(Context context) {
        super(MApplication.getInstance());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncreaseCaseItemView increaseCaseItemView;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view. Inflating with a null
            // parent means the layout's root layout params are not applied.
            convertView = mLayoutInflater.inflate(R.layout.adaper_increase_case_item_view, null);
        }
        // The cast needs the root of adaper_increase_case_item_view to be an IncreaseCaseItemView.
        // Recycled views are reused as they are and get the new item through setModel.
        increaseCaseItemView = (IncreaseCaseItemView) convertView;
        increaseCaseItemView.setModel(getItem(position));
        return convertView;
    }
}
