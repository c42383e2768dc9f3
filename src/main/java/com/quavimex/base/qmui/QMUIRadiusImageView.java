/*
 * Subclass of QMUIRadiusImageView2 that adds setCornerRadius, which passes a pixel radius to
 * setRadius.
 */
package com.quavimex.base.qmui;

import android.content.Context;
import android.util.AttributeSet;

public class QMUIRadiusImageView extends QMUIRadiusImageView2 {

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int radius) {
        setRadius(radius);
    }
}
