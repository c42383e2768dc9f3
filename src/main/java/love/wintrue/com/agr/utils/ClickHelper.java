/*
 * Delegates to Util.isFastDoubleClick, sharing its single static click timestamp.
 */
package love.wintrue.com.agr.utils;

/**
 * 防重复点击
 */
public class ClickHelper {

    public static boolean isFastDoubleClick() {
        return Util.isFastDoubleClick();
    }
}
