/*
 * Reads the k_radius, k_borderWidth, k_borderColor, k_shadowColor and k_shadowElevation attributes
 * for one view. It gives that view a rounded outline for clipping and shadow and exposes the
 * setters the K* views call. To show the border, the owning view must call drawBorder from its own
 * draw pass, after its content. The outline provider reads radius each time the outline is
 * computed, so a new radius needs invalidateOutline to take effect.
 */
package com.quavimex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.quavimex.base.R;

/**
 * Rounded corners, border and shadow shared by the K* views.
 */
class KLayoutHelper {
    private final View view;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every drawBorder call instead of allocating during drawing.
     */
    private final RectF rect = new RectF();
    private int radius;
    private int shadowColor;

    KLayoutHelper(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KLayout);
        radius = ta.getDimensionPixelSize(R.styleable.KLayout_k_radius, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The default stroke is the screen density truncated, but at least 1 px. Density 1.5 gives
        // 1 px and density 3 gives 3 px.
        borderPaint.setStrokeWidth(ta.getDimensionPixelSize(R.styleable.KLayout_k_borderWidth,
                Math.max(1, (int) context.getResources().getDisplayMetrics().density)));
        // The default colour 0 means no border, because drawBorder skips drawing when the colour
        // is 0.
        borderPaint.setColor(ta.getColor(R.styleable.KLayout_k_borderColor, 0));
        shadowColor = ta.getColor(R.styleable.KLayout_k_shadowColor, 0);
        // Without the attribute, the view keeps its current elevation.
        view.setElevation(ta.getDimension(R.styleable.KLayout_k_shadowElevation, view.getElevation()));
        // The TypedArray must be recycled once every attribute has been read.
        ta.recycle();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the radius field on each call, so setRadius only needs to invalidate the
                // outline.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Clips to the rounded outline only when the corners are actually rounded.
        view.setClipToOutline(radius > 0);
        setShadowColor(shadowColor);
    }

    void setRadius(int radius) {
        this.radius = radius;
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
        view.invalidate();
    }

    void setBorderColor(int color) {
        borderPaint.setColor(color);
        view.invalidate();
    }

    void setShadowColor(int color) {
        shadowColor = color;
        // Shadow colours can only be set from API 28 (P). A colour of 0 leaves the view's current
        // shadow colours in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && color != 0) {
            view.setOutlineAmbientShadowColor(color);
            view.setOutlineSpotShadowColor(color);
        }
    }

    void drawBorder(Canvas canvas) {
        if (borderPaint.getColor() == 0) {
            return;
        }
        // The stroke is centred on the path, so insetting by half the width keeps it inside the
        // view. A 4 px stroke gives a rectangle from 2 to width minus 2.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        // Uses the same radius as the outline, so the border follows the clipped corners.
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
