/*
 * A static helper that gets a fresh view id from the platform's View.generateViewId.
 */
package com.quavimex.base.qmui;

import android.view.View;

public class QMUIViewHelper {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
