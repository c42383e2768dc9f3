/*
 * Shows at most maxCollapsedLines lines until clicked, then all lines. A click toggles the flag,
 * records it under the row position in the caller's SparseBooleanArray and reapplies the limit, so
 * a recycled row restores its own state.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

/**
 * 超过 maxCollapsedLines 行时折叠，点击展开/收起；列表中用 SparseBooleanArray 记住每行的展开状态
 */
public class ExpandableTextView extends AppCompatTextView {

    private int maxCollapsedLines = 4;
    private boolean expanded;
    private SparseBooleanArray expandedState;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(maxCollapsedLines);
        // Setting another click listener on this view replaces this toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            if (expandedState != null) {
                expandedState.put(position, expanded);
            }
            applyLines();
        });
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        // While the text is expanded, the new limit takes effect only at the next collapse.
        applyLines();
    }

    public void setText(CharSequence text, SparseBooleanArray state, int position) {
        this.expandedState = state;
        this.position = position;
        // Positions that were never stored read as collapsed.
        expanded = state.get(position, false);
        applyLines();
        setText(text);
    }

    private void applyLines() {
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
    }
}
