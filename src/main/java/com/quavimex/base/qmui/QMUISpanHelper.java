/*
 * Builds text with an inline icon drawn through an ImageSpan.
 */
package com.quavimex.base.qmui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

public class QMUISpanHelper {

    /**
     * Puts the icon before (left) or after the text, separated by iconPadding pixels.
     */
    public static CharSequence generateSideIconText(boolean left, int iconPadding, CharSequence text, Drawable icon) {
        if (icon == null) {
            return text;
        }
        // The padding goes on the side that faces the text: a right inset when the icon leads, a
        // left inset when it trails.
        Drawable padded = new InsetDrawable(icon, left ? 0 : iconPadding, 0, left ? iconPadding : 0, 0);
        padded.setBounds(0, 0, padded.getIntrinsicWidth(), padded.getIntrinsicHeight());
        // The placeholder is six characters long, matching start + 6, and the span covers it on
        // screen.
        SpannableString span = new SpannableString(left ? "[icon]" + text : text + "[icon]");
        // Trailing the text "Hi", the span covers characters 2 to 8.
        int start = left ? 0 : text.length();
        span.setSpan(new ImageSpan(padded, ImageSpan.ALIGN_BASELINE), start, start + 6, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
