/*
 * Returns the list element at index, or null for a null list or an out-of-range index.
 */
package love.wintrue.com.agr.utils;

import java.util.List;

public class CollectionUtil {

    public static <T> T getOrNull(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
