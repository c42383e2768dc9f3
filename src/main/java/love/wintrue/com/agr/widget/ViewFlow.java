/*
 * Shows one adapter item at a time, filling its own bounds, and swaps it through setSelection.
 * Every path changes the item that way: setAdapter, a fling, and the repeating autoFlow task. A
 * GestureDetector turns touches into taps, reported through performItemClick with the shown
 * position, and into flings, which step one item within the adapter range. An attached indicator
 * gets the position reduced modulo validCount.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 轮播图：一次显示一项，左右滑动翻页，setTimeSpan 的间隔自动翻到下一项，点击回调 OnItemClickListener
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter adapter;
    private int selection;
    private int validCount;
    private long timeSpan = 3000;
    private CircleFlowIndicator indicator;
    private View current;
    private final GestureDetector detector;
    /**
     * Reposts itself on every run. Once startAutoFlowTimer is called, it keeps stepping every
     * timeSpan milliseconds until the callback is removed on detach or by a restart.
     */
    private final Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                setSelection(selection + 1);
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture from its first event. Without it the view
                // would not get the later events that make up a tap or fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (current != null) {
                    performItemClick(current, selection, selection);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative X velocity is a leftward swipe and moves to the next item; a
                // rightward one moves back. Flings past either end are ignored.
                int next = selection + (velocityX < 0 ? 1 : -1);
                if (adapter != null && next >= 0 && next < adapter.getCount()) {
                    setSelection(next);
                }
                return true;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return current;
    }

    @Override
    public void setSelection(int position) {
        selection = position;
        View old = current;
        removeAllViewsInLayout();
        // The previous view is passed as the convert view so the adapter can rebind it rather than
        // build a new one. It was just removed from layout above.
        current = adapter == null || adapter.getCount() == 0 ? null : adapter.getView(position, old, this);
        if (current != null) {
            addViewInLayout(current, 0, generateDefaultLayoutParams(), true);
        }
        if (indicator != null) {
            // With validCount 3, position 7 lights dot 1. A zero count falls back to dot 0 instead
            // of dividing by zero.
            indicator.setCurrent(validCount == 0 ? 0 : position % validCount);
        }
        requestLayout();
        invalidate();
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // The indicator count is copied only here, so call setValidCount before attaching the
        // indicator.
        indicator.setCount(validCount);
        indicator.setCurrent(validCount == 0 ? 0 : selection % validCount);
    }

    public void startAutoFlowTimer() {
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(autoFlow);
        postDelayed(autoFlow, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoFlow);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (current != null) {
            // The shown child is measured to exactly this view's size, matching onLayout, which
            // places it across the full bounds.
            current.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (current != null) {
            current.layout(0, 0, right - left, bottom - top);
        }
    }
}
