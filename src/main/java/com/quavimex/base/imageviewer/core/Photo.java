/*
 * Viewer item: an id, an image URL and a view type.
 */
package com.quavimex.base.imageviewer.core;

public abstract class Photo {
    public abstract long id();

    public abstract String url();

    public abstract int itemType();
}
