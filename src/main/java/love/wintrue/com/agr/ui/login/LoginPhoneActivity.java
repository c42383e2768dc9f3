/*
 * Shows the entry login screen. onCreate binds the views, then uiti styles the action bar without
 * a back button and recolors parts of the text view. onViewClicked sends one button to
 * ServiceLoginActivity and another to the password login screen.
 */
package love.wintrue.com.agr.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseActivity;
import love.wintrue.com.agr.utils.ActivityConfig;
import love.wintrue.com.agr.utils.ActivityUtil;
import love.wintrue.com.agr.widget.actionbar.CommonActionBar;

@ActivityConfig
public class LoginPhoneActivity extends BaseActivity {
    CommonActionBar commonActionBar;
    TextView loginphoneNum;
    TextView loginphoneBtn1;
    TextView loginphoneBtn2;
    TextView loginphoneTxt;
    CheckBox loginphoneCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_loginphone);
        ButterKnife.bind(this);
        uiti();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the btn3 and btn2 ids have cases, so any other id reaching this method does
            // nothing.
            case R.id.loginphone_btn3:
                ActivityUtil.next(LoginPhoneActivity.this, ServiceLoginActivity.class);
                break;
            case R.id.loginphone_btn2:
                ActivityUtil.next(LoginPhoneActivity.this, LoginPasswordActivity.class);
                break;
        }
    }

    private void uiti() {
        //隐藏左侧按钮
        commonActionBar.hideLeftImg();
        commonActionBar.setActionBarTitle("登录");
        //隐藏分割线
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(
                ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.title_bg));
        commonActionBar.setTitleColor(Color.WHITE);

        setTextColor();
    }

    /**
     * Rebuilds the text view's string with three color spans and sets the result back on the view.
     * The span ranges are fixed character offsets, 0–6, 7–11 and 12 to the end, so characters 6
     * and 11 keep the default color. The text must be at least 12 characters long, or setSpan
     * throws on an out-of-range offset.
     */
    private void setTextColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder(loginphoneTxt.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3A7AFF"));
        builder.setSpan(greySpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted exactly at offset 11 takes this span's
        // color, unlike the two exclusive spans.
        builder.setSpan(blueSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 12, loginphoneTxt.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginphoneTxt.setText(builder);
    }
}
