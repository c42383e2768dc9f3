/*
 * Empty view for location search results that shows the shared no-data string resource through the
 * inherited showEmpty.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;

import love.wintrue.com.agr.R;

/**
 * 位置搜索列表的空视图
 */
public class LocationSearchEmptyView extends SimpleEmptyView {

    public LocationSearchEmptyView(Context context) {
        super(context);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.common_data_empty));
    }
}
