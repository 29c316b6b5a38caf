// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.utils): Preconditions, argument checks.
package com.tencent.liteav.videobase.utils;

public class Preconditions {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
