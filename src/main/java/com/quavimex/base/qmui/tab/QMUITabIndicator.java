/*
 * Fixed settings for the marker QMUITabSegment draws under or over the selected tab. They are the
 * drawable, whether it sits at the top edge instead of the bottom, and whether it spans only the
 * tab's text instead of the whole tab.
 */
package com.quavimex.base.qmui.tab;

import android.graphics.drawable.Drawable;

public class QMUITabIndicator {
    final Drawable drawable;
    final boolean indicatorTop;
    final boolean widthFollowContent;

    public QMUITabIndicator(Drawable drawable, boolean indicatorTop, boolean widthFollowContent) {
        this.drawable = drawable;
        this.indicatorTop = indicatorTop;
        this.widthFollowContent = widthFollowContent;
    }
}
