/*
 * Numeric wheel adapter that can multiply each shown value by 15 and otherwise behaves like its
 * parent.
 */
package love.wintrue.com.agr.widget.wheel.adapter;

import android.content.Context;

/**
 * 分钟滚轮：isMins 时第 i 项显示 i×15
 */
public class MinsNumberLableWheelAdapter extends NumericLableWheelAdapter {

    private final boolean isMins;

    public MinsNumberLableWheelAdapter(Context context, int min, int max, boolean isMins) {
        super(context, min, max);
        this.isMins = isMins;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // With min 0 and max 3 the items read 0, 15, 30 and 45, each followed by lable; min is
        // multiplied too, so with min 1 the first item is 15.
        return isMins ? (min + index) * 15 + lable : super.getItemText(index);
    }
}
