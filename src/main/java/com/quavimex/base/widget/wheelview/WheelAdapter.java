/*
 * Read-only source of wheel items: the item count, the item at an index, and the index of an item.
 */
package com.quavimex.base.widget.wheelview;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
