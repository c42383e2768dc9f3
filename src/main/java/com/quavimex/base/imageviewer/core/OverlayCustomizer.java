/*
 * Creates a view drawn above the viewer's pager, given the root.
 */
package com.quavimex.base.imageviewer.core;

import android.view.View;
import android.view.ViewGroup;

public interface OverlayCustomizer {
    View provideView(ViewGroup parent);
}
