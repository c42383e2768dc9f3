/*
 * Collects a tab's text, icons, colours, icon size and icon-to-text gap through chained setters,
 * then build copies them into a new QMUITabSegment.Tab. A builder can be reused: build only copies
 * the fields. populateFromAdapter keeps one builder and changes only the text between builds, so
 * any other settings carry over to every tab it makes.
 */
package com.quavimex.base.qmui.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class QMUITabBuilder {
    private CharSequence text;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * These are the normal and selected text colours unless setColor replaces them.
     */
    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#F77A3C");
    private int iconTextGap;
    /**
     * -1 means no explicit size. addTab treats any value of 0 or below as WRAP_CONTENT.
     */
    private int iconWidth = -1;
    private int iconHeight = -1;

    /**
     * Package-private, so callers outside the package get builders through
     * QMUITabSegment.tabBuilder.
     */
    QMUITabBuilder() {
    }

    public QMUITabBuilder setIconTextGap(int gap) {
        iconTextGap = gap;
        return this;
    }

    public QMUITabBuilder setNormalIconSizeInfo(int width, int height) {
        iconWidth = width;
        iconHeight = height;
        return this;
    }

    public QMUITabBuilder setColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    public QMUITabBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public QMUITabBuilder setNormalDrawable(Drawable drawable) {
        normalDrawable = drawable;
        return this;
    }

    public QMUITabBuilder setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        return this;
    }

    public QMUITabSegment.Tab build(Context context) {
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab();
        tab.text = text;
        tab.normalDrawable = normalDrawable;
        // With no selected icon, the tab shows the normal icon both selected and unselected.
        tab.selectedDrawable = selectedDrawable != null ? selectedDrawable : normalDrawable;
        tab.normalColor = normalColor;
        tab.selectedColor = selectedColor;
        tab.iconTextGap = iconTextGap;
        tab.iconWidth = iconWidth;
        tab.iconHeight = iconHeight;
        return tab;
    }
}
