/*
 * A vertical picker that draws items around a centre row between two divider lines and changes
 * currentItem as the finger drags. Drag distance builds up in offset; each time it passes half a
 * row height, a whole row moves into currentItem, keeping offset within about half a row. Cyclic
 * mode wraps indices in both drawing and selection; otherwise the selection is clamped to the
 * first and last items. When the finger lifts, offset snaps to 0 with no animation.
 */
package com.quavimex.base.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel that shows the adapter's items by toString, the centre row being the current one.
 */
public class WheelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private WheelAdapter adapter;
    /**
     * The number of rows the measured height allows for, kept odd so that one row sits in the
     * centre.
     */
    private int visibleCount = 7;
    private boolean cyclic;
    private int currentItem;
    /**
     * The pixel shift applied to every row during a drag; positive moves the rows down.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(density);
    }

    public void setItemsVisibleCount(int count) {
        // Even counts are rounded up, e.g. 4 becomes 5, so the same number of rows sit above and
        // below the centre.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        // Takes effect on the next draw or drag; no redraw is requested here.
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item with no drag shift.
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // Each row is 2.5 times the text size. At density 2 the 16dp text is 32 px, so rows are 80
        // px.
        return textPaint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is rows times row height, e.g. 80 × 7 = 560 px, limited by the
        // parent's spec.
        int height = resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines sit half a row above and below the centre, framing the current row.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // Draws one extra row beyond each edge so rows sliding in during a drag are painted. With
        // visibleCount 7, i runs from -4 to 4, which is 9 rows.
        for (int i = -visibleCount / 2 - 1; i <= visibleCount / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                // The double modulo keeps negative indices in range: index -1 with 10 items gives
                // ((-1 % 10) + 10) % 10 = 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are spaced one row height apart from the centre and all shifted by the drag
            // offset.
            float y = centerY + i * h + offset;
            // Only the row at i == 0 gets the dark colour, even while a drag moves it off centre.
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Moving the baseline by half of descent plus ascent (ascent is negative) centres the
            // text vertically on y.
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        // An empty wheel still takes the touch but never moves.
        if (count == 0) {
            return true;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parent views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row brings up the previous item. With h = 80, an
                // offset of 50 becomes -30 and currentItem drops by one.
                while (offset > h / 2) {
                    offset -= h;
                    currentItem--;
                }
                while (offset < -h / 2) {
                    offset += h;
                    currentItem++;
                }
                if (cyclic) {
                    currentItem = ((currentItem % count) + count) % count;
                } else if (currentItem < 0 || currentItem >= count) {
                    currentItem = Math.max(0, Math.min(count - 1, currentItem));
                    offset = 0;
                }
                invalidate();
                break;
            // Up, cancel and every other action put the current row back in the centre.
            default:
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
