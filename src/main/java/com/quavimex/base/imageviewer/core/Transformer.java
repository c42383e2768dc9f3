package com.quavimex.base.imageviewer.core;

import android.widget.ImageView;

public interface Transformer {
    /**
     * The view the photo with this id opens from, or null.
     */
    ImageView getView(long id);
}
