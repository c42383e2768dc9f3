/*
 * A wheel picker dialog pinned to the bottom of the screen. The caller passes a title string
 * resource and a list. onCreate shows the title and fills a non-cyclic wheel, with seven visible
 * rows, through an adapter that reads that same list on every call. Confirm takes the item at the
 * wheel's current position and passes it to the OnConfirmListener. Cancel, confirm, the back key
 * and a touch outside all close the dialog.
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

import com.quavimex.base.widget.wheelview.WheelAdapter;
import com.quavimex.base.widget.wheelview.WheelView;

import java.util.List;

import love.wintrue.com.agr.R;

public class BottomSelectDialog<T> extends Dialog {
    WheelView wheelView;
    TextView cancelBtn;
    TextView confirmBtn;
    TextView titleText;

    private OnConfirmListener mConfirmListener;
    /**
     * mTitle holds a string resource id, not text, and is passed to TextView.setText(int).
     */
    private int mTitle;
    private List<T> mData;

    public interface OnConfirmListener<T> {
        public void onSelected(T data);
    }
    public BottomSelectDialog(Context context,int title,List<T> data) {
        super(context, R.style.base_keyboard);
        mTitle=title;
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_wheelview_select);
        ButterKnife.bind(this);
        titleText.setText(mTitle);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity together with MATCH_PARENT width makes the dialog a full-width sheet
            // along the bottom edge. The window animation style is applied to that sheet.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.AnimStyleBottomSheet);
        }
        wheelView.setItemsVisibleCount(7);
        wheelView.setCyclic(false);
        // The adapter reads mData directly on each call, so the list must not be null by the time
        // the wheel asks for its count.
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int index) {
                return mData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return mData.indexOf(o);
            }
        });
    }


    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mConfirmListener = listener;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_confirm_btn:
                if (mConfirmListener != null) {
                    // The emptiness check keeps get(currentItem) from running on an empty list.
                    // For example, with the list [A, B, C] and the wheel on row 1, onSelected
                    // receives B. If there is no listener or no data, nothing is delivered, but
                    // the dialog still closes.
                    if (mData != null && !mData.isEmpty()) {
                        T data = mData.get(wheelView.getCurrentItem());
                        mConfirmListener.onSelected(data);
                    }
                }
                dismiss();
                break;
        }
    }
}
