/*
 * Reads the radius and the circle flag from XML attributes and clips through a
 * ViewOutlineProvider. The provider computes the rounded rectangle from the current size each time
 * the outline is queried, so it follows resizes.
 */
package com.quavimex.base.qmui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.quavimex.base.R;

/**
 * ImageView clipped to rounded corners, or to a circle when qmui_is_circle is set.
 */
public class QMUIRadiusImageView2 extends AppCompatImageView {
    private int radius;
    private boolean circle;

    public QMUIRadiusImageView2(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView);
        // The radius is in pixels; it is 0 when the attribute is absent.
        radius = ta.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_radius, 0);
        circle = ta.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        ta.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Circle mode uses half the shorter side, so 120×80 px gives 40, and the stored
                // radius is ignored.
                int r = circle ? Math.min(view.getWidth(), view.getHeight()) / 2 : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        // Clipping turns on only when there is something to round.
        setClipToOutline(circle || radius > 0);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        setClipToOutline(circle || radius > 0);
        // Makes the provider run again with the new radius.
        invalidateOutline();
    }
}
