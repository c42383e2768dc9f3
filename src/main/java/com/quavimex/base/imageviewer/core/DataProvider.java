/*
 * Supplies the viewer's opening photo and the list it pages through.
 */
package com.quavimex.base.imageviewer.core;

import java.util.List;

public interface DataProvider {
    Photo initial();

    List<Photo> loadInitial();
}
