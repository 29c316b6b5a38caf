// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): CollectionUtils.
package com.netease.yunxin.base.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> Set<T> newHashSet(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /** The trimmed, non-empty parts of s split by the separator; empty for null. */
    public static Set<String> splitToSet(String s, String separator) {
        Set<String> set = new HashSet<>();
        if (s == null) {
            return set;
        }
        for (String part : s.split(java.util.regex.Pattern.quote(separator))) {
            String p = part.trim();
            if (!p.isEmpty()) {
                set.add(p);
            }
        }
        return set;
    }
}
