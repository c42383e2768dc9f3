/*
 * Hosts an AddressSelector view in a dialog pinned to the bottom of the screen, full width and 350
 * dp tall. Preselected names must be set with setSelectedDafult before init, because init hands
 * them to the selector's constructor only once. setOnAddressSelectedListener must come after init,
 * since selector is null until then. The static show creates, initializes and displays a dialog in
 * one step, so it offers no point at which to supply defaults.
 */
package love.wintrue.com.agr.widget.area;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.DensityUtil;

public class BottomDialog extends Dialog {

    private AddressSelector selector;
    private Context mContext;
    private String mProvinceNameSelected;
    private String mCityNameSelected;
    private String mTownNameSelected;
    private String mAreaNameSelected;

    /**
     * Applies the bottom_dialog theme. The other constructors let the caller choose the theme or
     * the cancel behaviour.
     */
    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public void init(String in_type) {
        selector = new AddressSelector(mContext, in_type, mProvinceNameSelected, mCityNameSelected, mAreaNameSelected, mTownNameSelected);
        setContentView(selector.getView());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;         // 宽度
        // The 350 dp height is converted to pixels for the current screen density.
        params.height = DensityUtil.dip2px(mContext, 350.0F);            // 高度
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);        // 内容向底部对齐
    }

    /**
     * These values are only stored here. They reach the selector on the next init call.
     */
    public void setSelectedDafult(String province, String city, String area, String town) {
        this.mProvinceNameSelected = province;
        this.mCityNameSelected = city;
        this.mAreaNameSelected = area;
        this.mTownNameSelected = town;
    }


    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        selector.setOnAddressSelectedListener(onAddressSelectedListener);
    }

    public static BottomDialog show(Context context, String in_type) {
        BottomDialog dialog = new BottomDialog(context);
        dialog.init(in_type);
        dialog.show();
        return dialog;
    }
}
