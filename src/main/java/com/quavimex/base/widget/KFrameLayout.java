/*
 * A FrameLayout with KLayoutHelper's rounded clipping, shadow and border; setRadius changes the
 * corner radius at run time.
 */
package com.quavimex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KFrameLayout extends FrameLayout {
    private final KLayoutHelper helper;

    public KFrameLayout(Context context) {
        this(context, null);
    }

    public KFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new KLayoutHelper(this, context, attrs);
        setWillNotDraw(false);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is stroked after the children are drawn, so no child covers it.
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
