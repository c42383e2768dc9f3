/*
 * Depth-first, pre-order search of a view tree that returns the first view, the root included,
 * that is an instance of the given class, or null when none is.
 */
package love.wintrue.com.agr.ui.circle;

import android.view.View;
import android.view.ViewGroup;

final class Views {
    private Views() {
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
