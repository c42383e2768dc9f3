/*
 * Draws a selection marker as a circle whose fill and label follow either a selection number
 * (countable mode) or a checked flag. The setters store state and invalidate, and onDraw reads
 * that state through isFilled.
 */
package com.quavimex.base.imagepicker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavimex.base.R;

/**
 * Round check mark of a grid cell: empty ring, filled with the selection number, or a tick.
 */
public class CheckView extends View {
    /**
     * Same sentinel that SelectedItemCollection.checkedNumOf returns for an unselected item, so
     * its result can go straight into setCheckedNum.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts the text size, ring width and inset from dp to pixels.
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setCountable(boolean countable) {
        // Does not invalidate, so the change shows only at the next draw, for example after
        // setChecked or setCheckedNum.
        this.countable = countable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view draws at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    private boolean isFilled() {
        // In countable mode only the number counts and the checked flag is ignored; otherwise only
        // the flag counts.
        return countable ? checkedNum != UNCHECKED : checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves a 2 dp margin inside the smaller half-size. A 48 px view at density 2 gives r =
        // 24 - 4 = 20 px.
        float r = Math.min(cx, cy) - 2 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isFilled() ? getResources().getColor(R.color.picker_check) : Color.parseColor("#66000000"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.WHITE);
        // A white ring is stroked over the fill at the same radius.
        canvas.drawCircle(cx, cy, r, paint);
        if (isFilled()) {
            paint.setStyle(Paint.Style.FILL);
            String text = countable ? String.valueOf(checkedNum) : "✓";
            // Shifting the baseline by half of descent plus ascent centres the glyphs vertically
            // on cy.
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
