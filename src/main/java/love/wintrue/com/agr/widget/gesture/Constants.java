/*
 * Defines three distinct int codes, 0, 1 and 2, used as point state values.
 */
package love.wintrue.com.agr.widget.gesture;

public class Constants {

    /**
     * 九宫格状态
     */
    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;
}
