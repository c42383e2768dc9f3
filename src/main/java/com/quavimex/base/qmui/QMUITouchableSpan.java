/*
 * A clickable text span that passes each click on to the subclass's onSpanClick and paints its
 * text in the colour given at construction. It replaces ClickableSpan's default link colour and
 * turns the underline off.
 */
package com.quavimex.base.qmui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int normalTextColor;

    public QMUITouchableSpan(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(normalTextColor);
        ds.setUnderlineText(false);
    }
}
