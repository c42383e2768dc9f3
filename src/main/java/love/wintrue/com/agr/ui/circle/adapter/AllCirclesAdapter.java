/*
 * List adapter that shows each circle in a reused CircleItemView and sends its action button to
 * joinCircle, which subclasses implement. getView reuses convertView when given, binds the bean,
 * and sets a new click listener each time so the captured bean and position match the row now
 * shown.
 */
package love.wintrue.com.agr.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.MApplication;
import love.wintrue.com.agr.base.adapter.CommonBaseAdapter;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.widget.circle.CircleItemView;

public abstract class AllCirclesAdapter extends CommonBaseAdapter<PlantingCircleBean.PlantingCircleContentBean> {

    public AllCirclesAdapter(Context mContext) {
        // The constructor argument is not used; the base adapter is always given
        // MApplication.getInstance().
        super(MApplication.getInstance());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleItemView circleItemView = (CircleItemView) convertView;
        if (circleItemView == null) {
            // The layout's root element must be a CircleItemView, or this cast fails.
            circleItemView = (CircleItemView) mLayoutInflater.inflate(R.layout.adapter_circle_item, null);
        }
        final PlantingCircleBean.PlantingCircleContentBean plantingCircleContentBean = getItem(position);
        circleItemView.setModel(plantingCircleContentBean);
        circleItemView.findViewById(R.id.circle_action_btn).setOnClickListener(v -> joinCircle(plantingCircleContentBean, position));
        return circleItemView;
    }

    public abstract void joinCircle(PlantingCircleBean.PlantingCircleContentBean plantingCircleContentBean, int position);
}
