/*
 * A ConstraintLayout with KLayoutHelper's rounded outline, shadow and border. It has only the
 * inflation constructors. The border is drawn in dispatchDraw after the children, so it stays
 * above them.
 */
package com.quavimex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.support.constraint.ConstraintLayout;

public class KConstraintLayout extends ConstraintLayout {
    private final KLayoutHelper helper;

    public KConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new KLayoutHelper(this, context, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        helper.drawBorder(canvas);
    }
}
