/*
 * Reads the default display's width and height in pixels from the window manager and returns them
 * as a two-element array, width first.
 */
package love.wintrue.com.agr.widget.gesture;

import android.content.Context;
import android.view.WindowManager;

/**
 * 工具类
 *
 */
public class AppUtil {
    /**
     * 获取屏幕尺寸
     */
    @SuppressWarnings("deprecation")
    public static int[] getScreenDispaly(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        return new int[]{width,height};
    }
}
