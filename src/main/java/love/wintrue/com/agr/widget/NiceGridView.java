/*
 * Lays out up to nine adapter views in three square columns with 4dp gaps, or a single view at a
 * set size. setAdapter builds the children, reusing the ones already present, and onMeasure and
 * onLayout then place them by index; the adapter itself is not kept.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片：最多 9 张，3 列；只有 1 张时按 setSingleImageSize 的大小显示
 */
public class NiceGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    public interface NiceGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }

    private final int spacing;
    private int singleWidth;
    private int singleHeight;
    private OnImageClickListener onImageClickListener;

    public NiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setSingleImageSize(int width, int height) {
        singleWidth = width;
        singleHeight = height;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setAdapter(NiceGridAdapter<?> adapter) {
        // Items beyond nine are dropped; for example, an adapter of 12 yields 9 views.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The existing child at the same index is offered for reuse, and a different returned
            // view replaces it in place.
            View child = adapter.getView(i, old);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
            final int position = i;
            // The click listener is reset on every pass so each view reports its current index.
            child.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(position, v);
                }
            });
        }
        if (getChildCount() > count) {
            // Children left from a longer earlier list are removed; for example, 5 old views and 2
            // new items removes 3.
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private boolean isSingle() {
        // Without a size from setSingleImageSize, a lone view is laid out as one grid cell.
        return getChildCount() == 1 && singleWidth > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height;
        if (count == 0) {
            height = 0;
        } else if (isSingle()) {
            // The width is capped at the available width, but the height is not scaled to match.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(Math.min(singleWidth, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY));
            height = singleHeight;
        } else {
            int cell = cellSize(width);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            int rows = (count + COLUMNS - 1) / COLUMNS;
            // With a width of 1080 at density 3, spacing is 12 and the cell 352; 5 views make 2
            // rows and a height of 716.
            height = rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isSingle()) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // For example, index 4 sits in column 1, row 1, at left and top 364 with a 352 cell.
            int left = (i % COLUMNS) * (cell + spacing);
            int top = (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        // Integer division leaves any spare pixels at the right edge.
        return (width - spacing * (COLUMNS - 1)) / COLUMNS;
    }
}
