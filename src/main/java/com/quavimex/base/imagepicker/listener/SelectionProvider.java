/*
 * Callback exposing a SelectedItemCollection through a single method.
 */
package com.quavimex.base.imagepicker.listener;

import com.quavimex.base.imagepicker.model.SelectedItemCollection;

public interface SelectionProvider {

    SelectedItemCollection provideSelectedItemCollection();
}
