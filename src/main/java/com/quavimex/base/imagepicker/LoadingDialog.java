/*
 * Shows a blocking progress spinner on a padded white panel with rounded corners, which the picker
 * displays while selected images are compressed.
 */
package com.quavimex.base.imagepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;

import com.quavimex.base.qmui.QMUIDisplayHelper;
import com.quavimex.base.widget.KLinearLayout;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();

        // Neither back nor an outside tap dismisses it, so it closes only when code calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        KLinearLayout container = new KLinearLayout(context);
        container.setBackgroundColor(Color.WHITE);
        // The dp values are converted to pixels for the current screen density.
        container.setRadius(QMUIDisplayHelper.dp2px(context, 6));

        ProgressBar progressBar = new ProgressBar(context);

        int padding = QMUIDisplayHelper.dp2px(context, 15);
        container.setPadding(padding, padding, padding, padding);
        container.addView(progressBar);

        setContentView(container);
    }
}
