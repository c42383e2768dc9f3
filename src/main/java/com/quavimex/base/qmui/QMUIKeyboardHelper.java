/*
 * Shows or hides the soft keyboard through InputMethodManager. It detects keyboard visibility by
 * watching the layouts of the activity's content view, and the listener fires only when the state
 * flips between open and closed.
 */
package com.quavimex.base.qmui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    public static void showKeyboard(EditText editText, int delay) {
        editText.requestFocus();
        // Asks for focus first and posts the show request delay ms later, so the field already
        // holds focus when the keyboard is requested.
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, delay);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setVisibilityEventListener(Activity activity, OnKeyboardVisibilityListener listener) {
        View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard that is already open at the first layout is reported
            // once.
            private boolean wasOpened;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Height hidden below the visible frame: a 2000 px root whose visible frame ends
                // at 1200 gives 800.
                int heightDiff = root.getRootView().getHeight() - r.bottom;
                // More than 100 dp counts as open, so smaller gaps below the visible frame count
                // as closed.
                boolean isOpen = heightDiff > QMUIDisplayHelper.dp2px(activity, 100);
                if (isOpen != wasOpened) {
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen, heightDiff);
                }
            }
        });
    }

    public interface OnKeyboardVisibilityListener {
        /**
         * The layout listener ignores the returned boolean.
         */
        boolean onVisibilityChanged(boolean isOpen, int heightDiff);
    }
}
