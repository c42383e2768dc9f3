/*
 * A LinearLayout with KLayoutHelper's rounded clipping, shadow and border, and a radius that can
 * be changed in code.
 */
package com.quavimex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KLinearLayout extends LinearLayout {
    private final KLayoutHelper helper;

    public KLinearLayout(Context context) {
        this(context, null);
    }

    public KLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new KLayoutHelper(this, context, attrs);
        setWillNotDraw(false);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Strokes the border after the children so it is drawn above them.
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
