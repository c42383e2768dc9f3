/*
 * DataProvider that returns the opening photo and the list it was constructed with.
 */
package com.quavimex.base.imageviewer.core.viewer;

import com.quavimex.base.imageviewer.core.DataProvider;
import com.quavimex.base.imageviewer.core.Photo;

import java.util.List;

public class SimpleDataProvider implements DataProvider {
    private final Photo initial;
    private final List<Photo> list;

    public SimpleDataProvider(Photo initial, List<Photo> list) {
        this.initial = initial;
        this.list = list;
    }

    @Override
    public Photo initial() {
        return initial;
    }

    @Override
    public List<Photo> loadInitial() {
        // Returns the held list itself, not a copy.
        return list;
    }
}
