/*
 * A clickable span for the open-location message. Tapping the span opens the app's system
 * settings, using the context of the fragment that created it. The span is drawn in the colour it
 * was given.
 */
package love.wintrue.com.agr.ui.increapro;

import android.view.View;

import com.quavimex.base.qmui.QMUITouchableSpan;

import love.wintrue.com.agr.utils.Util;

class OpenAppSettingsSpan extends QMUITouchableSpan {
    final IncreaseProFragment fragment;

    OpenAppSettingsSpan(IncreaseProFragment fragment, int normalTextColor) {
        super(normalTextColor);
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(View widget) {
        Util.openAppSettings(this.fragment.requireContext());
    }
}
