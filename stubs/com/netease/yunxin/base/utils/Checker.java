// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): Checker.
package com.netease.yunxin.base.utils;

/** Argument checks that throw like Guava's Preconditions. */
public final class Checker {

    private Checker() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
