/*
 * Bottom dialog that offers two choices, add image or add video, plus a cancel button. onCreate
 * inflates the layout, binds the button fields and pins the window full-width to the bottom of the
 * screen. The binder routes every button click to onViewClicked, which reports the choice to the
 * listener given through setOnConfirmListener and then closes the dialog.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

public class IncreaseCaseAddDialog extends Dialog {
    TextView addImageBtn;
    TextView addVideoBtn;

    private OnConfirmListener mConfirmListener;

    public IncreaseCaseAddDialog(Context context) {
        super(context, R.style.base_keyboard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_add_increase_case);
        // Must follow setContentView, because binding looks the buttons up in the inflated layout;
        // the setText calls below rely on those fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.AnimStyleBottomSheet);
        }

        addImageBtn.setText("+" + getContext().getString(R.string.increase_case_add_image));
        addVideoBtn.setText("+" + getContext().getString(R.string.increase_case_add_voice));
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    /**
     * Any id other than cancel counts as a choice: the video button passes true, and any other id,
     * here the image button, passes false. The listener runs before dismiss, and the dialog still
     * closes when no listener is set.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_cancel_btn) {
            dismiss();
        } else {
            if (mConfirmListener != null) {
                mConfirmListener.onSelected(viewId == R.id.dialog_add_video_case_btn);
            }
            dismiss();
        }
    }

    public interface OnConfirmListener {
        void onSelected(boolean video);
    }
}
