/*
 * An empty-state view with two prompts that differ only in their click action: the location
 * listener for the denied prompt, and the inherited reload listener for an error.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 定位权限提示：无定位时点击去开启，请求失败时点击重试
 */
public class LocationPermissionView extends SimpleEmptyView {

    private OnClickListener locationListener;

    public LocationPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLocationListener(OnClickListener listener) {
        locationListener = listener;
    }

    public void showLocationDenied(String text) {
        show(false, text, locationListener);
    }

    public void showError(String msg) {
        show(false, msg, reloadListener);
    }
}
