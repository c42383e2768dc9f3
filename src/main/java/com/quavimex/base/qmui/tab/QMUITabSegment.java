/*
 * A horizontally scrolling row of equal-width tabs, each an optional icon above a single-line
 * label, kept in step with a ViewPager. The tabs list and the container's children share indices,
 * and selectedIndex points into both; bindTab restyles one item at a time. setupWithViewPager
 * sends page changes to selectTab, adapter swaps to setPagerAdapter, and adapter data changes to
 * populateFromAdapter, which can rebuild the tabs from page titles. After the children are drawn,
 * dispatchDraw paints an optional bottom divider and the indicator for the selected tab.
 */
package com.quavimex.base.qmui.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs (text, optionally an icon above it) kept in step with a ViewPager.
 */
public class QMUITabSegment extends HorizontalScrollView {
    /**
     * Holds one child per entry in tabs, at the same index. bindTab and dispatchDraw look items up
     * by that shared index.
     */
    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint dividerPaint = new Paint();
    /**
     * Pixel insets from the left and right edges and the height of the bottom divider. A height of
     * 0 or less turns the divider off.
     */
    private int dividerLeft, dividerRight, dividerHeight;
    private QMUITabIndicator indicator;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private boolean useAdapterTitle;
    /**
     * -1 means nothing is selected. addTab uses this to select the first tab added after
     * construction or reset.
     */
    private int selectedIndex = -1;

    /**
     * Registered only on the current adapter, so that adapter's notifyDataSetChanged rebuilds or
     * reselects the tabs.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromAdapter();
        }
    };

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to at least the scroll view's width, so the
        // weight-1 tabs share that width evenly when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder();
    }

    public void setIndicator(QMUITabIndicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void updateBottomDivider(int leftInset, int rightInset, int height, int color) {
        dividerLeft = leftInset;
        dividerRight = rightInset;
        dividerHeight = height;
        dividerPaint.setColor(color);
        invalidate();
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        // The click listener captures this index, which stays correct until reset clears the list.
        int index = tabs.size() - 1;
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // 4dp of side padding in pixels, e.g. 8 px at density 2.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, 0, padding, 0);
        // The icon view exists only when there is a normal drawable. bindTab relies on this: more
        // than one child means child 0 is the icon, and the label is always the last child.
        if (tab.normalDrawable != null) {
            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    tab.iconWidth > 0 ? tab.iconWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    tab.iconHeight > 0 ? tab.iconHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = tab.iconTextGap;
            item.addView(icon, lp);
        }
        TextView text = new TextView(getContext());
        text.setText(tab.text);
        text.setSingleLine();
        text.setGravity(Gravity.CENTER);
        item.addView(text);
        // If the ViewPager has a page at this index, the click moves the pager without animation
        // and the page-change listener then selects the tab. Otherwise the tab is selected
        // directly.
        item.setOnClickListener(v -> {
            if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(index, false);
            } else {
                selectTab(index);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container.
        container.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Applies the new tab's colours and icon right away.
        bindTab(index, index == selectedIndex);
        // The first tab added to an empty segment becomes selected. Adding three tabs to a fresh
        // segment leaves index 0 selected.
        if (selectedIndex < 0) {
            selectTab(0);
        }
    }

    /**
     * Sets one item's selected state, label colour and, when an icon view exists, the matching
     * icon.
     */
    private void bindTab(int index, boolean selected) {
        Tab tab = tabs.get(index);
        ViewGroup item = (ViewGroup) container.getChildAt(index);
        item.setSelected(selected);
        TextView text = (TextView) item.getChildAt(item.getChildCount() - 1);
        text.setTextColor(selected ? tab.selectedColor : tab.normalColor);
        if (item.getChildCount() > 1) {
            ((ImageView) item.getChildAt(0)).setImageDrawable(selected ? tab.selectedDrawable : tab.normalDrawable);
        }
    }

    public void selectTab(int index) {
        // Out-of-range indices are ignored, including a pager position with no matching tab.
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        // The previous tab is restyled as unselected first, so only one item looks selected.
        if (selectedIndex >= 0 && selectedIndex < tabs.size()) {
            bindTab(selectedIndex, false);
        }
        selectedIndex = index;
        bindTab(index, true);
        // Triggers a redraw so dispatchDraw moves the indicator to the new tab.
        invalidate();
    }

    /**
     * Empties both the tab list and the views and forgets the selection, so the next addTab
     * selects index 0 again.
     */
    public void reset() {
        tabs.clear();
        container.removeAllViews();
        selectedIndex = -1;
    }

    /**
     * Adds the listeners and fills the tabs from the pager's current adapter right away.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        this.viewPager = viewPager;
        this.useAdapterTitle = useAdapterTitle;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // When the pager gets a new adapter, the observer and the tabs follow it.
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> setPagerAdapter(newAdapter));
        setPagerAdapter(viewPager.getAdapter());
    }

    /**
     * Moves the data-set observer from the old adapter to the new one, then refreshes the tabs. A
     * null adapter leaves no observer registered and the existing tabs unchanged.
     */
    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        populateFromAdapter();
    }

    /**
     * With useAdapterTitle, rebuilds one tab per page from getPageTitle; otherwise it keeps the
     * existing tabs. Either way it then selects the pager's current page. With 3 pages and the
     * current item at 2, the rebuild first selects tab 0 through addTab, then this moves the
     * selection to tab 2.
     */
    private void populateFromAdapter() {
        if (pagerAdapter == null) {
            return;
        }
        if (useAdapterTitle) {
            reset();
            QMUITabBuilder builder = tabBuilder();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                addTab(builder.setText(pagerAdapter.getPageTitle(i)).build(getContext()));
            }
        }
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the divider and indicator paint over them.
        super.dispatchDraw(canvas);
        if (dividerHeight > 0) {
            // The canvas is in scrolled content coordinates, so adding getScrollX pins the divider
            // to the visible area. With scrollX 100, width 400 and 16 px insets, it spans x 116 to
            // 484.
            canvas.drawRect(getScrollX() + dividerLeft, getHeight() - dividerHeight,
                    getScrollX() + getWidth() - dividerRight, getHeight(), dividerPaint);
        }
        // Nothing is drawn without an indicator or when the selection has no matching child.
        if (indicator == null || selectedIndex < 0 || selectedIndex >= container.getChildCount()) {
            return;
        }
        ViewGroup item = (ViewGroup) container.getChildAt(selectedIndex);
        // With widthFollowContent, the label (the last child) sets the indicator's width instead
        // of the whole item.
        View content = indicator.widthFollowContent ? item.getChildAt(item.getChildCount() - 1) : item;
        // The label's left is relative to its item, so the item's left is added. An item at 200
        // with its label at 30 puts the indicator at 230.
        int left = item.getLeft() + (content == item ? 0 : content.getLeft());
        int right = left + content.getWidth();
        Drawable d = indicator.drawable;
        // Uses the drawable's intrinsic height when positive, otherwise 2dp, e.g. 6 px at density
        // 3.
        int height = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight()
                : (int) (2 * getResources().getDisplayMetrics().density);
        int top = indicator.indicatorTop ? 0 : getHeight() - height;
        if (d != null) {
            d.setBounds(left, top, right, top + height);
            d.draw(canvas);
        }
    }

    /**
     * Plain data holder filled by QMUITabBuilder.build and read by addTab and bindTab. Its fields
     * are package-private.
     */
    public static class Tab {
        CharSequence text;
        Drawable normalDrawable;
        Drawable selectedDrawable;
        int normalColor;
        int selectedColor;
        int iconTextGap;
        int iconWidth;
        int iconHeight;
    }
}
