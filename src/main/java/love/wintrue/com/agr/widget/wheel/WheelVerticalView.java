/*
 * Vertical wheel whose one constructor hands the context and XML attributes straight to
 * AbstractWheel and adds nothing else.
 */
package love.wintrue.com.agr.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 竖直滚轮
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
