// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CollectionUtil.
package com.netease.nrtc.utility;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
