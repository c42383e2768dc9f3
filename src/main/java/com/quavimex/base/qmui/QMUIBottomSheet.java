/*
 * Dialog that, when created, pins its window to the bottom of the screen at full width and applies
 * the slide-up animation style.
 */
package com.quavimex.base.qmui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.quavimex.base.R;

/**
 * Full-width dialog at the bottom of the screen that slides up.
 */
public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can be null, and then the theme's default placement is kept.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.QMUI_Animation_BottomSheet);
        }
    }

    public void addContentView(@LayoutRes int layoutResId) {
        // Replaces the current content with the inflated layout rather than adding to it.
        setContentView(layoutResId);
    }
}
