/*
 * GradientDrawable that by default resets its corner radius to half its shorter side whenever its
 * bounds change, which gives pill or circle shapes.
 */
package com.quavimex.base.qmui;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class QMUIRoundButtonDrawable extends GradientDrawable {
    private boolean radiusAdjustBounds = true;

    public void setIsRadiusAdjustBounds(boolean isRadiusAdjustBounds) {
        radiusAdjustBounds = isRadiusAdjustBounds;
    }

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            // Bounds of 200×60 give a radius of 30. With adjustment off, the radius stays as it
            // was last set.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
