/*
 * Fills a custom layout with a title, a message, a negative and positive button pair split by a
 * line, and a single long button. Each setter fills one part and shows it. Setting either pair
 * button hides the long button, and setLongButton hides the pair and the line, so the last call
 * wins.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import love.wintrue.com.agr.R;

/**
 * 通用提示框：标题、内容、取消/确定或一个长按钮；按钮不自行关闭，由调用方 dismiss
 */
public class CommonAlertDialog extends Dialog {

    private TextView mTxtViewTitle;
    private TextView mTxtViewMessage;
    private Button mBtnPositive;
    private Button mBtnNegative;
    private Button mBtnLong;
    private View mVline;

    public CommonAlertDialog(Context context) {
        super(context, R.style.base_keyboard);
        setContentView(R.layout.widget_dialog_customsecret);
        // Back presses and outside taps do not close the dialog, so a button listener or the
        // caller has to dismiss it.
        setCancelable(false);
        mTxtViewTitle = findViewById(R.id.txt_dialog_title);
        mTxtViewMessage = findViewById(R.id.txt_dialog_message);
        mBtnPositive = findViewById(R.id.btn_dialog_positive);
        mBtnNegative = findViewById(R.id.btn_dialog_negative);
        mBtnLong = findViewById(R.id.btn_dialog_long);
        mVline = findViewById(R.id.v_line);
        // Default close action, replaced entirely by any listener passed to setNegativeButton.
        mBtnNegative.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(int titleRes) {
        // Overrides Dialog's own title so a resource title lands in the custom title view instead
        // of the window title.
        setTitle(getContext().getString(titleRes));
    }

    public void setTitle(String title) {
        mTxtViewTitle.setText(title);
        mTxtViewTitle.setVisibility(View.VISIBLE);
    }

    public void setMessage(int messageRes) {
        setMessage(getContext().getString(messageRes));
    }

    public void setMessage(String message) {
        mTxtViewMessage.setText(message);
        mTxtViewMessage.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        setNegativeButton(getContext().getString(textRes), listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mBtnNegative.setText(text);
        mBtnNegative.setOnClickListener(listener);
        mBtnNegative.setVisibility(View.VISIBLE);
        mBtnLong.setVisibility(View.GONE);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        setPositiveButton(getContext().getString(textRes), listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mBtnPositive.setText(text);
        mBtnPositive.setOnClickListener(listener);
        mBtnPositive.setVisibility(View.VISIBLE);
        // The divider copies the negative button's visibility, so call setNegativeButton before
        // this to get a line between the two buttons.
        mVline.setVisibility(mBtnNegative.getVisibility());
        mBtnLong.setVisibility(View.GONE);
    }

    public void setLongButton(String text, View.OnClickListener listener) {
        mBtnLong.setText(text);
        mBtnLong.setOnClickListener(listener);
        mBtnLong.setVisibility(View.VISIBLE);
        mBtnNegative.setVisibility(View.GONE);
        mVline.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.GONE);
    }
}
