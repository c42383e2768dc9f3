/*
 * Reads the screen width in pixels from the context's resource display metrics.
 */
package love.wintrue.com.agr.utils;

import android.content.Context;

public class AndroidUtil {

    public static int getScreenWidthByContext(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
