/*
 * Produces wheel rows for the consecutive integers min through max, each shown as the number
 * followed by lable. getItem reuses a recycled row only when that row holds a view with
 * itemTextResource; otherwise it inflates itemResource. Both resource setters must therefore be
 * called before rows are requested. Subclasses change only the text, by overriding getItemText.
 */
package love.wintrue.com.agr.widget.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数字滚轮项：min..max，后接单位(如 "时")
 */
public class NumericLableWheelAdapter {

    protected final Context context;
    protected final int min;
    private final int max;
    private int itemResource;
    private int itemTextResource;
    /**
     * Empty by default, so rows show bare numbers until setLable is called.
     */
    protected String lable = "";

    public NumericLableWheelAdapter(Context context, int min, int max) {
        this.context = context;
        this.min = min;
        this.max = max;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getItemsCount() {
        // Inclusive range: min 0 and max 23 give 24 items.
        return max - min + 1;
    }

    protected CharSequence getItemText(int index) {
        // index counts from min starting at zero: with min 1, index 2 and lable "h", the text is
        // "3h".
        return (min + index) + lable;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView != null && convertView.findViewById(itemTextResource) != null ? convertView
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
        return view;
    }
}
