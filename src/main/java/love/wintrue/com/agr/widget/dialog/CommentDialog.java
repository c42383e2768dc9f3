/*
 * Shows a full-width comment input dialog anchored to the bottom of the screen. onCreate inflates
 * the layout, binds the edit field and the publish button, and keeps the button enabled only while
 * the trimmed text is non-empty. show(hint) opens the dialog and the keyboard, publishing passes
 * the text to the listener set with setOnCommentListener, and any dismissal hides the keyboard.
 * Text left in the field after closing without a listener stays for the next show, which then
 * keeps it instead of setting a hint.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavimex.base.qmui.QMUIKeyboardHelper;
import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

/**
 * @describe 底部评论弹窗
 */
public class CommentDialog extends Dialog {
    /**
     * Both views are filled by ButterKnife.bind in onCreate and stay null until the dialog is
     * shown for the first time.
     */
    EditText commentEdit;
    KButton publishBtn;


    public interface OnCommentListener {
        void onPublish(String comment);
    }

    private OnCommentListener mListener;

    public CommentDialog(Context activity) {
        super(activity, R.style.base_keyboard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_comment);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(lp);
            w.setWindowAnimations(R.style.AnimStyleBottomSheet);
        }
        // This must come after setContentView, because the binder searches the inflated layout and
        // throws if either view is missing.
        ButterKnife.bind(this);
        setOnDismissListener(dialog -> QMUIKeyboardHelper.hideKeyboard(commentEdit));
        publishBtn.setShadowColor(Color.parseColor("#F77A3C"));
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // Whitespace-only input counts as empty, so "  " trims to "" and disables the
                // button.
                publishBtn.setEnabled(!TextUtils.isEmpty(input));
            }
        });
    }

    public void setOnCommentListener(OnCommentListener l) {
        mListener = l;
    }

    /**
     * Called by the bound click listener. It passes trimmed text, empties the field once a listener
     * has it, and always dismisses, even when no listener is set.
     */
    public void onViewClicked(View view) {
        // 发布评论
        if (mListener != null) {
            // The text is read before the field is cleared, so the listener gets the content and
            // the next show finds an empty field and sets the hint.
            String input = commentEdit.getText().toString().trim();
            mListener.onPublish(input);
            commentEdit.setText("");
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void show(CharSequence hint) {
        // super.show() must come first because the first call runs onCreate, which binds
        // commentEdit, and reading the field before that would hit null.
        super.show();
        // The hint is set only when the field is empty, and a null hint falls back to the
        // common_input_comment string.
        if (TextUtils.isEmpty(commentEdit.getText().toString())) {
            if (hint == null) hint = getContext().getString(R.string.common_input_comment);
            commentEdit.setHint(hint);
        }
        QMUIKeyboardHelper.showKeyboard(commentEdit, 200);
    }
}
