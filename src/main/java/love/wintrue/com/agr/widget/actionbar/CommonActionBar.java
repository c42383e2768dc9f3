/*
 * Inflates a fixed title bar layout into itself. The constructor looks up its left image, title,
 * right text, two right images and divider line once. Each setter configures one of those child
 * views and makes it visible when it gets content or a listener. getRightBtn exposes the right
 * text view so callers can toggle its enabled state.
 */
package love.wintrue.com.agr.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import love.wintrue.com.agr.R;

/**
 * 通用标题栏：左返回、标题、右侧文字/图标按钮、底部分割线
 */
public class CommonActionBar extends RelativeLayout {

    private ImageView leftImg;
    private TextView titleText;
    private TextView rightTxt;
    private ImageView rightImg;
    private ImageView rightImg2;
    private View line;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_action_bar, this);
        // Keeps the bar at least the configured action bar height even if the inflated content is
        // shorter.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.common_action_bar_height));
        leftImg = findViewById(R.id.action_bar_left_img);
        titleText = findViewById(R.id.action_bar_title);
        rightTxt = findViewById(R.id.action_bar_right_txt);
        rightImg = findViewById(R.id.action_bar_right_img);
        rightImg2 = findViewById(R.id.action_bar_right_img2);
        line = findViewById(R.id.action_bar_line);
    }

    public void setLeftImgBtn(OnClickListener listener) {
        leftImg.setVisibility(VISIBLE);
        leftImg.setOnClickListener(listener);
    }

    /**
     * Sets the icon first, then delegates to the listener overload, which also makes the image
     * visible.
     */
    public void setLeftImgBtn(int drawableRes, OnClickListener listener) {
        leftImg.setImageResource(drawableRes);
        setLeftImgBtn(listener);
    }

    public void hideLeftImg() {
        leftImg.setVisibility(GONE);
    }

    public void setActionBarTitle(String title) {
        titleText.setText(title);
    }

    public void setActionBarTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 右侧文字按钮，可带图标
     */
    public void setActionBarTitleRight(CharSequence text, int color, OnClickListener listener) {
        rightTxt.setText(text);
        rightTxt.setTextColor(color);
        // Clearing the background drops a filled style left by an earlier setRightTxtBtn2 call, so
        // the plain text variant shows without it.
        rightTxt.setBackground(null);
        rightTxt.setOnClickListener(listener);
        rightTxt.setVisibility(VISIBLE);
    }

    public void setRightTxtBtn(int textRes, OnClickListener listener) {
        // Takes the title's current color, so call setTitleColor first if the right text should
        // match a custom title color.
        setActionBarTitleRight(getResources().getText(textRes), titleText.getCurrentTextColor(), listener);
    }

    /**
     * 右侧实心按钮，getRightBtn().setEnabled 切换可用状态
     */
    public void setRightTxtBtn2(int textRes, OnClickListener listener) {
        setActionBarTitleRight(getResources().getText(textRes), Color.WHITE, listener);
        // Must come after setActionBarTitleRight, which clears the background.
        rightTxt.setBackgroundResource(R.drawable.common_action_bar_btn);
    }

    public View getRightBtn() {
        return rightTxt;
    }

    public void setRightImgBtn(int drawableRes, OnClickListener listener) {
        rightImg.setImageResource(drawableRes);
        rightImg.setOnClickListener(listener);
        rightImg.setVisibility(VISIBLE);
    }

    public void setRightImg2Btn(int drawableRes, OnClickListener listener) {
        rightImg2.setImageResource(drawableRes);
        rightImg2.setOnClickListener(listener);
        rightImg2.setVisibility(VISIBLE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setActionBarSeparationLineVisiable(int visibility) {
        line.setVisibility(visibility);
    }
}
