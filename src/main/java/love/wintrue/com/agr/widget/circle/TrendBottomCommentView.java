/*
 * A bottom bar for a post with a comment hint button, a comments button with a count, and a like
 * button. Every constructor ends in init. init inflates the layout into this frame and then calls
 * ButterKnife.bind, which runs the companion ViewBinder to fill the four fields. The public
 * setters all work on those fields, so they only work after construction has finished. Callers set
 * the hint text and icon, the comment count, the like state and the click handlers. The hint and
 * the comments button share a single comment listener.
 */
package love.wintrue.com.agr.widget.circle;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavimex.base.widget.KButton;

import love.wintrue.com.agr.R;

public class TrendBottomCommentView extends FrameLayout {

    KButton commentHintText;
    ImageView trendCommentsBtn;
    TextView trendCommentsCountText;
    ImageView trendLikesBtn;

    public TrendBottomCommentView(@NonNull Context context) {
        // Both shorter constructors pass defaults down to the three-argument one, so init runs
        // once on every path.
        this(context, null);
    }

    public TrendBottomCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendBottomCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.widget_circle_trend_bottom_comment, this);
        // Binding has to come after inflation because the binder looks up the children by id
        // inside this view. In the other order findRequiredView would fail.
        ButterKnife.bind(this);
    }

    /**
     * Uses GONE, so the hidden views also give up their space and only the hint button is left.
     */
    public void hideCommentsAndLike() {
        trendCommentsBtn.setVisibility(GONE);
        trendCommentsCountText.setVisibility(GONE);
        trendLikesBtn.setVisibility(GONE);
    }

    public void setComments(int comments) {
        // Only positive counts are shown. For example, 5 sets the text to "5" and shows it, while
        // 0 or a negative value hides the count.
        if (comments > 0) {
            trendCommentsCountText.setText(comments + "");
            trendCommentsCountText.setVisibility(VISIBLE);
        } else {
            trendCommentsCountText.setVisibility(GONE);
        }
    }

    public void setLikeStatus(boolean likeStatus) {
        // The like state is kept only as the button's selected flag. The view stores no separate
        // field for it.
        trendLikesBtn.setSelected(likeStatus);
    }

    public void setCommentHintText(CharSequence hintText) {
        commentHintText.setText(hintText);
        // Passing all zeros clears any start icon left by an earlier call to a two-argument
        // overload.
        commentHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setCommentHintText(@StringRes int hintText) {
        commentHintText.setText(hintText);
        commentHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setCommentHintText(CharSequence hintText, @DrawableRes int backImgResId) {
        commentHintText.setText(hintText);
        // The icon is set in the start position, which is left in left-to-right layouts and right
        // in right-to-left layouts. An id of 0 here removes it.
        commentHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(backImgResId, 0, 0, 0);
    }

    public void setCommentHintText(@StringRes int hintText, @DrawableRes int backImgResId) {
        commentHintText.setText(hintText);
        commentHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(backImgResId, 0, 0, 0);
    }

    public void setLikeClickListener(OnClickListener onClickListener) {
        trendLikesBtn.setOnClickListener(onClickListener);
    }

    public void setCommentClickListener(OnClickListener onClickListener) {
        // The same listener goes on both views, so a tap on the hint or on the comments button
        // runs the same handler.
        commentHintText.setOnClickListener(onClickListener);
        trendCommentsBtn.setOnClickListener(onClickListener);
    }
}
