/*
 * A popup window that shows a given text inside the inflated power layout. It is 320 dp wide, is
 * not focusable and has a fully transparent ColorDrawable background, so only the layout's own
 * content is visible. Showing and dismissing it is left to the caller.
 */
package love.wintrue.com.agr.widget.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavimex.base.qmui.QMUIDisplayHelper;

import love.wintrue.com.agr.R;

public class PowerPop extends PopupWindow {
    LinearLayout splash_tips;//容器
    public PowerPop(Activity context, String txt) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.popupwindows_power, null);
        setContentView(layout);
        setFocusable(false);
        setWidth(QMUIDisplayHelper.dp2px(context, 320));
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        TextView textView = (TextView) layout.findViewById(R.id.pop_power_txt);
        textView.setText(txt);
    }
}
