/*
 * A centered dialog that shows a phone number on its call button and also offers cancel and
 * confirm buttons. The constructor stores the number, and onCreate writes it onto the button in
 * initView after ButterKnife.bind has filled btnCallTelphone. The listener setters can be called
 * any time before a tap, because onViewClicked reads those fields only when a button is pressed.
 * Each of the three handled buttons closes the dialog after its optional listener has run.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

public class BecomeDealerDialog extends Dialog {

    String telphone;
    private View.OnClickListener callListener;
private View.OnClickListener bedealerListener;
    public BecomeDealerDialog(Context context, String telphone) {
        super(context, R.style.base_keyboard);
        this.telphone = telphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_become_dealer);
        // Binding has to come after setContentView so that the button ids exist in the inflated
        // layout, and initView needs the bound field.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    public void setCallListener( View.OnClickListener listener) {
        this.callListener = listener;
    }
    public void setBeDealerListener( View.OnClickListener listener) {
        this.bedealerListener = listener;
    }
    /**
     * The binder calls this for all three button ids. A null listener just skips its callback, and
     * an id that is not handled does nothing and leaves the dialog open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_call_telphone://拨打电话
                if (callListener!= null) {
                    callListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.btn_cancl://取消
                dismiss();
                break;
            case R.id.btn_ok:
                if (bedealerListener!= null) {
                    bedealerListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
    KButton btnCallTelphone;
    protected void initView() {
        btnCallTelphone.setText(telphone);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The window spans the full screen width and wraps its height to the content.
            // getWindow can return null, so layout and gravity are only set when a window exists.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }
}
