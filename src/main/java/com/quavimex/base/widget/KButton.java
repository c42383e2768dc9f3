/*
 * A button whose radius, border and shadow come from the k_* attributes through a KLayoutHelper,
 * and can also be changed in code. Its border is stroked on top after the button's own drawing.
 */
package com.quavimex.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatButton;

public class KButton extends AppCompatButton {
    private final KLayoutHelper helper;

    public KButton(Context context) {
        this(context, null);
    }

    public KButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper reads the attributes and sets up the outline, clipping and elevation on this
        // view.
        helper = new KLayoutHelper(this, context, attrs);
        setWillNotDraw(false);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
    }

    public void setBorderColor(int color) {
        helper.setBorderColor(color);
    }

    public void setShadowColor(int color) {
        helper.setShadowColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is drawn after super so the background and text never cover it.
        super.onDraw(canvas);
        helper.drawBorder(canvas);
    }
}
