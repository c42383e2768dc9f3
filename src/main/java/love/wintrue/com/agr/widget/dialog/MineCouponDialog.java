/*
 * Centered dialog that shows a coupon as a QR code, together with a service text and an optional
 * status label. onCreate inflates the layout, binds the view fields, sizes the container through
 * initView and makes the cancel text dismiss the dialog; refresh then fills in the coupon data.
 * The fields stay null until onCreate has bound them, so a refresh made before the dialog is first
 * created changes nothing.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.king.zxing.util.CodeUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.utils.AndroidUtil;

public class MineCouponDialog  extends Dialog {

    /**
     * Only a weak reference to the last QR bitmap is kept here; the image view holds the bitmap it
     * was given.
     */
    private WeakReference<Bitmap> mbitmap ;
    ImageView minecouponDialogImg;
    TextView minecouponDialogService;
    LinearLayout layoutAll;
    TextView minecouponDialogCancle;
    TextView minecouponDialogStatus;

    public MineCouponDialog(Context context) {
        super(context, R.style.base_keyboard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minecoupon_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView needs the bound layoutAll, so it must come after ButterKnife.bind.
        initView();
        minecouponDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Draws a 500 px QR code of the JSON {"couponCode": couponCode}, e.g. "A1" gives
     * {"couponCode":"A1"}. status must not be null; only "1" shows the status label.
     */
    public void refresh(String couponCode,String serviceText,String status) {
        if (minecouponDialogImg != null) {
            Map<String, String> jsonObject = new HashMap<>();
            jsonObject.put("couponCode", couponCode);
            mbitmap = new WeakReference<>(CodeUtils.createQRCode(JSON.toJSONString(jsonObject), 500, null));
            minecouponDialogImg.setImageBitmap(mbitmap.get());
        }
        if (minecouponDialogService != null){
            minecouponDialogService.setText(serviceText);
        }
        // Without the status label there is nothing left to update, and status is never read.
        if (minecouponDialogStatus == null){
            return;
        }
        if (status.equals("1")){
            minecouponDialogStatus.setVisibility(View.VISIBLE);
        }else {
            minecouponDialogStatus.setVisibility(View.GONE);
        }
    }

    protected void initView(){
            // Three quarters of the screen width, multiplied before dividing: a 1080 px screen
            // gives 810 px. The height follows the content.
            int width = AndroidUtil.getScreenWidthByContext(getContext())*3/4 ;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutAll.setLayoutParams(params);
            getWindow().setGravity(Gravity.CENTER);
    }

}
