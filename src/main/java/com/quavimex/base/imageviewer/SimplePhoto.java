/*
 * Minimal Photo built from a URL and its list position; the position doubles as the id, and every
 * instance reports item type 1.
 */
package com.quavimex.base.imageviewer;

import com.quavimex.base.imageviewer.core.Photo;

public class SimplePhoto extends Photo {
    private String url;//图片url

    private int position;

    public SimplePhoto(String url, int position) {
        this.url = url;
        this.position = position;
    }

    /**
     * 图片唯一标识符
     */
    @Override
    public long id() {
        return position;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public int itemType() {
        return 1;
    }
}
