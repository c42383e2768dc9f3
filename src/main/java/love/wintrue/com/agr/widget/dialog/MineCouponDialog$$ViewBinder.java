/*
 * Connects MineCouponDialog to its layout. bind looks up the QR image, service text, outer
 * container, cancel text and status label by id and stores each in the dialog's field of the same
 * name; unbind sets all five back to null. No click listeners are set here; the dialog attaches
 * its own cancel handler.
 */
package love.wintrue.com.agr.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class MineCouponDialog$$ViewBinder<T extends MineCouponDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T dialog, Object source) {
        View view;
        // Throws if the id is missing or the view is not of the field's type, naming the field in the
        // message.
        view = finder.findRequiredView(source, R.id.minecoupon_dialog_img, "field 'minecouponDialogImg'");
        // Each bound view takes the same find-then-cast pair, so adding a view needs one pair here
        // and a matching null in unbind.
        dialog.minecouponDialogImg = finder.castView(view, R.id.minecoupon_dialog_img, "field 'minecouponDialogImg'");
        view = finder.findRequiredView(source, R.id.minecoupon_dialog_service, "field 'minecouponDialogService'");
        dialog.minecouponDialogService = finder.castView(view, R.id.minecoupon_dialog_service, "field 'minecouponDialogService'");
        view = finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll'");
        dialog.layoutAll = finder.castView(view, R.id.layout_all, "field 'layoutAll'");
        view = finder.findRequiredView(source, R.id.minecoupon_dialog_cancle, "field 'minecouponDialogCancle'");
        dialog.minecouponDialogCancle = finder.castView(view, R.id.minecoupon_dialog_cancle, "field 'minecouponDialogCancle'");
        view = finder.findRequiredView(source, R.id.minecoupon_dialog_status, "field 'minecouponDialogStatus'");
        dialog.minecouponDialogStatus = finder.castView(view, R.id.minecoupon_dialog_status, "field 'minecouponDialogStatus'");
    }

    @Override
    public void unbind(T dialog) {
        // Once these are null, the null checks in the dialog's refresh skip these views.
        dialog.minecouponDialogImg = null;
        dialog.minecouponDialogService = null;
        dialog.layoutAll = null;
        dialog.minecouponDialogCancle = null;
        dialog.minecouponDialogStatus = null;
    }
}
