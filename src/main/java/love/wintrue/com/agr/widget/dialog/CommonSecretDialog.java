/*
 * Builds and at once shows an AlertDialog over a custom layout, then lets callers fill in the
 * title, message, sub-message, image and buttons, and each of these setters makes its view
 * visible. The buttons come in two layouts: a negative/positive pair with a divider line between
 * them, or a single long button. setLongButton hides the pair and the divider, while the int
 * setNegativeButton overloads hide the long button. The String form of setMessage turns two fixed
 * character ranges into links that open the user and privacy agreement pages in WebActivity. The
 * dialog cannot be cancelled by default, and dismiss acts only while the owning Activity is still
 * running.
 */
package love.wintrue.com.agr.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.ui.web.WebActivity;
import love.wintrue.com.agr.ui.web.WebFragment;
import love.wintrue.com.agr.utils.ActivityUtil;

/**
 * @des 控制自定义弹窗
 */

public class CommonSecretDialog {
    /**
     * This context starts WebActivity from the links and lets dismiss check whether the owning
     * Activity is still running.
     */
    private Context mContext;
    /**
     * The dialog is created and shown in the constructor, so every view lookup below reads a
     * window that is already on screen.
     */
    private AlertDialog mAlertDialog;
    private TextView mTxtViewTitle;
    private TextView mTxtViewMessage;
    private TextView mTxtViewMessageSub;

    private Button mBtnPositive;
    private Button mBtnNegative;
    private Button mBtnLong;
    private View mVline;
    private ImageView mImageView;
    /**
     * The Bundle is replaced on each link click and shared by both links, so it holds only the
     * arguments of the latest click.
     */
    Bundle bundle;


    /**
     * 为消息中固定位置的两段协议文字设置点击跳转网页
     */
    private SpannableString getClickableSpan(String completeString) {
        // The offsets are fixed, so the message must be at least 106 characters long or setSpan
        // throws IndexOutOfBoundsException. The first link covers indices 93 to 98 and the second
        // 100 to 105, which leaves index 99 between them unlinked.
        SpannableString spanableInfo = new SpannableString(completeString);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each click builds a new Bundle whose only entry is the page type, stored under
                // WebFragment.BUNDLE_KEY_WEB_TYPE.
                bundle = new Bundle();
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_USER_AGREEMENT);
                ActivityUtil.next(mContext, WebActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turning off the underline makes the link look like plain coloured text, and the
                // blue comes from the ForegroundColorSpan set over the same range.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                bundle = new Bundle();
                // The second link opens the privacy agreement instead of the user agreement.
                bundle.putInt(WebFragment.BUNDLE_KEY_WEB_TYPE, WebFragment.WEB_TYPE_PRIVACY_AGREEMENT);
                ActivityUtil.next(mContext, WebActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a range joins the link, and
        // text inserted at its end does not.
        spanableInfo.setSpan(clickableSpan1, 93, 99, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), 93, 99, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(clickableSpan2, 100, 106, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), 100, 106, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    public CommonSecretDialog(Context context) {
        this.mContext = context;
        // show() must run before getWindow().setContentView, because AlertDialog installs its own
        // content when first shown and would replace a custom view set earlier.
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.widget_dialog_customsecret);
        // The transparent window background lets the layout's own background be seen in place of
        // the default dialog frame.
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTxtViewTitle = window.findViewById(R.id.txt_dialog_title);
        mTxtViewMessage = window.findViewById(R.id.txt_dialog_message);
        mTxtViewMessageSub = window.findViewById(R.id.txt_dialog_message_sub);
        mBtnPositive = window.findViewById(R.id.btn_dialog_positive);
        mBtnNegative = window.findViewById(R.id.btn_dialog_negative);
        mBtnLong = window.findViewById(R.id.btn_dialog_long);
        mVline = window.findViewById(R.id.v_line);
        mImageView = window.findViewById(R.id.iv_img);
        // Back presses cannot close the dialog until setIsCancelable(true) is called.
        mAlertDialog.setCancelable(false);
        // by default the negative button dismisses the dialog
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    public void setIsCancelable(boolean flag) {
        mAlertDialog.setCancelable(flag);
    }

    public void setIsCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        mAlertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * Returns the underlying dialog for settings this wrapper has no setter for, such as dismiss
     * listeners.
     */
    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * The same colour goes to both buttons of the pair, and the long button keeps its own colour.
     */
    public void setButtonTextColor(int color) {
        mBtnPositive.setTextColor(color);
        mBtnNegative.setTextColor(color);
    }

    public void setButtonNegativeTextColor(int color) {
        mBtnNegative.setTextColor(color);
    }

    public void setButtonPositiveTextColor(int color) {
        mBtnPositive.setTextColor(color);
    }

    public void setTitle(int str_id) {
        mTxtViewTitle.setText(str_id);
        mTxtViewTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(String str_title) {
        mTxtViewTitle.setText(str_title);
        mTxtViewTitle.setVisibility(View.VISIBLE);
    }


    /**
     * Returns the live view, so callers can style it directly. A later setMessage(String) replaces
     * its text and its movement method.
     */
    public TextView getTxtViewMessage() {
        return mTxtViewMessage;
    }

    /**
     * The resource form sets plain text with no links, and only the String form goes through
     * getClickableSpan.
     */
    public void setMessage(int str_message) {
        mTxtViewMessage.setVisibility(View.VISIBLE);
        mTxtViewMessage.setText(str_message);
    }

    /**
     * The text goes through getClickableSpan, so it must be at least 106 characters long, and
     * shorter text throws before anything is set.
     */
    public void setMessage(String str_message) {
        mTxtViewMessage.setVisibility(View.VISIBLE);
        mTxtViewMessage.setText(getClickableSpan(str_message));
        //note:如果想要文字中的超链接有效，这句话必须添加
        mTxtViewMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMessageSub(int str_message) {
        mTxtViewMessageSub.setVisibility(View.VISIBLE);
        mTxtViewMessageSub.setText(str_message);
    }

    public void setMessageSub(String str_message) {
        mTxtViewMessageSub.setVisibility(View.VISIBLE);
        mTxtViewMessageSub.setText(str_message);
    }

    public void setMessageSubColor(int color) {
        mTxtViewMessageSub.setTextColor(color);
    }

    /**
     * The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
     */
    public void setMessageSubSize(int size) {
        mTxtViewMessageSub.setTextSize(size);
    }

    /**
     * Besides the gravity, this sets 50 px padding on every side and adds 15 px line spacing at a
     * 1x multiplier. setMsgGravity changes the gravity alone.
     */
    public void setMessageGravity(int gravity) {
        mTxtViewMessage.setGravity(gravity);
        mTxtViewMessage.setPadding(50, 50, 50, 50);
        mTxtViewMessage.setLineSpacing(15, 1);
    }

    public void setMsgGravity(int gravity) {
        mTxtViewMessage.setGravity(gravity);
    }

    /**
     * Showing the positive button also shows the divider and switches the negative button to its
     * bottom-left background.
     */
    public void setPositiveButton(int str_button, View.OnClickListener listener) {
        mBtnPositive.setText(str_button);
        mBtnPositive.setOnClickListener(listener);
        mVline.setVisibility(View.VISIBLE);
        mBtnPositive.setVisibility(View.VISIBLE);
        mBtnNegative.setBackgroundResource(R.drawable.bg_btn_negative_bottom_left);
    }

    public void setPositiveButton(String str_button, View.OnClickListener listener) {
        mBtnPositive.setText(str_button);
        mBtnPositive.setOnClickListener(listener);
        mVline.setVisibility(View.VISIBLE);
        mBtnPositive.setVisibility(View.VISIBLE);
        mBtnNegative.setBackgroundResource(R.drawable.bg_btn_negative_bottom_left);
    }

    /**
     * Here bgColor is a drawable resource id applied to the negative button, and -1 keeps that
     * button's current background. The text colour applies to the positive button only.
     */
    public void setPositiveButton(int str_button, int color, int bgColor, View.OnClickListener listener) {
        mBtnPositive.setText(str_button);
        mBtnPositive.setTextColor(color);
        mBtnPositive.setOnClickListener(listener);
        mVline.setVisibility(View.VISIBLE);
        mBtnPositive.setVisibility(View.VISIBLE);
        if (bgColor != -1) {
            mBtnNegative.setBackgroundResource(bgColor);
        }
    }

    /**
     * This overload leaves the negative button's background unchanged, unlike the other
     * positive-button overloads.
     */
    public void setPositiveButton(int str_button, int color, View.OnClickListener listener) {
        mBtnPositive.setText(str_button);
        mBtnPositive.setTextColor(color);
        mBtnPositive.setOnClickListener(listener);
        mVline.setVisibility(View.VISIBLE);
        mBtnPositive.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the negative button this way hides the long button, and leaves the divider and the
     * positive button as they are.
     */
    public void setNegativeButton(int str_button, View.OnClickListener listener) {
        mBtnNegative.setText(str_button);
        mBtnNegative.setOnClickListener(listener);
        mBtnNegative.setVisibility(View.VISIBLE);
        mBtnLong.setVisibility(View.GONE);
    }

    public void setNegativeButton(int str_button, int color, View.OnClickListener listener) {
        mBtnNegative.setText(str_button);
        mBtnNegative.setTextColor(color);
        mBtnNegative.setOnClickListener(listener);
        mBtnNegative.setVisibility(View.VISIBLE);
        mBtnLong.setVisibility(View.GONE);
    }

    /**
     * Unlike the int overloads, this one leaves the long button's visibility unchanged.
     */
    public void setNegativeButton(String str_button, View.OnClickListener listener) {
        mBtnNegative.setText(str_button);
        mBtnNegative.setOnClickListener(listener);
        mBtnNegative.setVisibility(View.VISIBLE);
    }

    //长按钮
    public void setLongButton(int str_button, View.OnClickListener listener) {
        // Switching to the single long button hides the negative button, the divider and the
        // positive button. An int setNegativeButton call made later hides the long button again,
        // so the last call decides which layout shows.
        mBtnLong.setText(str_button);
        mBtnLong.setOnClickListener(listener);
        mBtnLong.setVisibility(View.VISIBLE);

        mBtnNegative.setVisibility(View.GONE);
        mVline.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.GONE);
    }

    /**
     * The argument is a drawable resource id.
     */
    public void setImg(int resource) {
        mImageView.setImageResource(resource);
        mImageView.setVisibility(View.VISIBLE);
    }

    //长按钮
    public void setLongButton(String str_button, View.OnClickListener listener) {
        // Does the same layout switch as the resource overload, but with literal text.
        mBtnLong.setText(str_button);
        mBtnLong.setOnClickListener(listener);
        mBtnLong.setVisibility(View.VISIBLE);
        mBtnNegative.setVisibility(View.GONE);
        mVline.setVisibility(View.GONE);
        mBtnPositive.setVisibility(View.GONE);
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            // Dismisses only while an Activity that is not finishing is found, either as the
            // context itself or as the base context of a ContextThemeWrapper. With any other
            // context, such as an application context, the call does nothing and the dialog stays
            // up.
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                mAlertDialog.dismiss();
            } else if (mContext instanceof ContextThemeWrapper) {
                ContextThemeWrapper cw = (ContextThemeWrapper) mContext;
                Context ctx = cw.getBaseContext();
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    if (!activity.isFinishing()) {
                        mAlertDialog.dismiss();
                    }
                }
            }
        }
    }

    public void show() {
        // The constructor already shows the dialog, so this matters after a dismiss, and the
        // isShowing check skips the call when the dialog is already visible.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public boolean isShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

}
