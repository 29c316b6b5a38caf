// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its utilities: CollectionUtils.
package com.netease.nimlib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Removes the elements the filter accepts (a null answer keeps the element); true if any went. */
    public static <T> boolean removeIf(Collection<T> c, java.util.function.Function<T, Boolean> filter) {
        if (c == null) {
            return false;
        }
        boolean removed = false;
        for (Iterator<T> it = c.iterator(); it.hasNext(); ) {
            Boolean r = filter.apply(it.next());
            if (r != null && r) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
