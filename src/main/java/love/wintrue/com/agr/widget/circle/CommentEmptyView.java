/*
 * Switches between a progress bar and a text message, with exactly one of them visible at any
 * time. showLoading and showEmpty each set both visibilities together, so the two views never show
 * at once.
 */
package love.wintrue.com.agr.widget.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;

/**
 * 种植圈评论页面空页面
 */
public class CommentEmptyView extends FrameLayout {

    ProgressBar progressBar;
    TextView emptyText;


    public CommentEmptyView(Context context) {
        this(context, null);
    }

    public CommentEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_comment_empty_view, this);
        ButterKnife.bind(this);
        // The view starts in the loading state, so a caller only has to call showEmpty once the
        // data turns out to be empty.
        showLoading();
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
    }

    /**
     * Calling showLoading afterwards hides the text again but keeps its content.
     */
    public void showEmpty(CharSequence text) {
        progressBar.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
        emptyText.setText(text);
    }
}
