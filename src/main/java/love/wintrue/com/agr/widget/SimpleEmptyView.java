/*
 * Shows one of three list placeholder states in a centered vertical column: a spinner with loading
 * text, a tappable error text, or caller-supplied empty text. All three go through show, which
 * makes the view visible and sets spinner visibility, text and click handling together. gone hides
 * the whole view.
 */
package love.wintrue.com.agr.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import love.wintrue.com.agr.R;

/**
 * 列表空视图：加载中 / 出错(点击重试) / 无数据
 */
public class SimpleEmptyView extends LinearLayout {

    protected ProgressBar progressBar;
    protected TextView textView;
    /**
     * Read only when showError runs, so set it before calling showError. A later change has no
     * effect until showError is called again.
     */
    protected OnClickListener reloadListener;

    public SimpleEmptyView(Context context) {
        this(context, null);
    }

    public SimpleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(30, 30, 30, 30);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_500));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnReloadListener(OnClickListener listener) {
        reloadListener = listener;
    }

    public void showLoading() {
        show(true, getContext().getString(R.string.common_loading), null);
    }

    public void showError() {
        show(false, getContext().getString(R.string.common_load_error), reloadListener);
    }

    public void showEmpty(CharSequence text) {
        show(false, text, null);
    }

    public void gone() {
        setVisibility(GONE);
    }

    protected void show(boolean loading, CharSequence text, OnClickListener click) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        textView.setOnClickListener(click);
        // Passing a null listener does not reset clickability on its own. This line keeps the
        // loading and empty texts from taking taps after an error state.
        textView.setClickable(click != null);
    }
}
