/*
 * Shows a window of visibleItems rows from a NumericLableWheelAdapter, centered on currentItem. It
 * rebuilds the rows whenever the adapter, position, cyclic mode, row count or highlight changes.
 * Dragging vertically by one row height steps currentItem by one through setCurrentItem.
 * setCurrentItem wraps or clamps the index and notifies the changing listeners before redrawing.
 */
package love.wintrue.com.agr.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.widget.wheel.adapter.NumericLableWheelAdapter;

/**
 * 滚轮：显示 visibleItems 行，当前项居中；上下拖动一行高度切换一项
 */
public abstract class AbstractWheel extends LinearLayout {

    private NumericLableWheelAdapter adapter;
    private int currentItem;
    /**
     * An adapter index, not a row; the row showing it is marked selected, and -1 matches no row.
     */
    private int selectedIndex = -1;
    private int visibleItems = 5;
    private boolean cyclic;
    private float lastY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(NumericLableWheelAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the stored index against the new item count, then rebuilds. The rebuild also
        // covers an empty adapter, where setCurrentItem returns early.
        setCurrentItem(currentItem);
        rebuild();
    }

    public NumericLableWheelAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // In cyclic mode the index wraps: index -1 with 10 items gives (-1 % 10 + 10) % 10 = 9.
        // Otherwise it is clamped to 0..count-1.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    /**
     * 高亮显示的项
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        for (int row = 0; row < visibleItems; row++) {
            // With 5 rows and currentItem 3, rows show indexes 1 to 5, placing the current item in
            // the middle row.
            int index = currentItem - visibleItems / 2 + row;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View old = row < getChildCount() ? getChildAt(row) : null;
            View item = index >= 0 && index < count ? adapter.getItem(index, old, this) : null;
            if (item == null) {
                // Out-of-range rows keep an invisible view so the remaining rows stay in place.
                item = old != null ? old : new View(getContext());
                item.setVisibility(INVISIBLE);
            } else {
                item.setVisibility(VISIBLE);
                item.setSelected(index == selectedIndex);
            }
            if (old == null) {
                addView(item);
            } else if (old != item) {
                removeViewAt(row);
                addView(item, row);
            }
        }
        // Drops extra rows left over when visibleItems was lowered.
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every gesture, so the row views never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = getChildCount() == 0 ? 0 : getHeight() / getChildCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A 250 px high wheel with 5 rows has 50 px rows, so each 50 px of drag moves one
                // item, upward to the next. lastY resets only after a step.
                if (rowHeight > 0 && Math.abs(event.getY() - lastY) >= rowHeight) {
                    setCurrentItem(currentItem + (event.getY() < lastY ? 1 : -1));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
