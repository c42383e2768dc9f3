/*
 * A BottomSheetBehavior whose peek height is set as a middle height, so the collapsed sheet rests
 * at that height.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.view.View;

/**
 * 位置选择页底部面板：折叠时停在 setMiddleHeight 给的中间高度，上拉展开
 */
public class LocationBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public LocationBottomSheetBehavior() {
    }

    /**
     * This constructor lets the class be named in a layout_behavior attribute.
     */
    public LocationBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> LocationBottomSheetBehavior<V> from(V view) {
        // The cast throws ClassCastException if the view's behavior is a plain
        // BottomSheetBehavior.
        return (LocationBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }

    public void setMiddleHeight(int px) {
        setPeekHeight(px);
    }
}
