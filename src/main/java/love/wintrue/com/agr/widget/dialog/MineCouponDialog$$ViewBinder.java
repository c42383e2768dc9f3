package love.wintrue.com.agr.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

/**
 * Binds five required views. No click listeners are set here; the cancel click is wired in the
 * dialog's onCreate.
 */
public class MineCouponDialog$$ViewBinder<T extends MineCouponDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T dialog, Object source) {
        View view;
        // Throws if the id is missing or the view is not of the cast type, naming the field in the
        // message.
        view = (View) finder.findRequiredView(source, R.id.minecoupon_dialog_img, "field 'minecouponDialogImg'");
        dialog.minecouponDialogImg = (ImageView) finder.castView(view, R.id.minecoupon_dialog_img, "field 'minecouponDialogImg'");
        view = (View) finder.findRequiredView(source, R.id.minecoupon_dialog_service, "field 'minecouponDialogService'");
        dialog.minecouponDialogService = (TextView) finder.castView(view, R.id.minecoupon_dialog_service, "field 'minecouponDialogService'");
        view = (View) finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll'");
        dialog.layoutAll = (LinearLayout) finder.castView(view, R.id.layout_all, "field 'layoutAll'");
        view = (View) finder.findRequiredView(source, R.id.minecoupon_dialog_cancle, "field 'minecouponDialogCancle'");
        dialog.minecouponDialogCancle = (TextView) finder.castView(view, R.id.minecoupon_dialog_cancle, "field 'minecouponDialogCancle'");
        view = (View) finder.findRequiredView(source, R.id.minecoupon_dialog_status, "field 'minecouponDialogStatus'");
        dialog.minecouponDialogStatus = (TextView) finder.castView(view, R.id.minecoupon_dialog_status, "field 'minecouponDialogStatus'");
    }

    @Override
    public void unbind(T dialog) {
        dialog.minecouponDialogImg = null;
        dialog.minecouponDialogService = null;
        dialog.layoutAll = null;
        dialog.minecouponDialogCancle = null;
        dialog.minecouponDialogStatus = null;
    }
}
