// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): ArrayUtils.
package com.netease.yunxin.base.utils;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
