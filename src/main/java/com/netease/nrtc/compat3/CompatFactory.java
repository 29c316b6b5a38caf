/*
 * Two overloads: a local file path yields a FileCompat, while a URL, file name and expiry in
 * milliseconds are passed to a CompatConfigLoader.
 */
package com.netease.nrtc.compat3;

/**
 * 兼容项工厂
 */
public class CompatFactory {

    /**
     * 创建基于兼容文件的兼容项
     */
    public static CompatBase create(String path, CompatItem info) {
        return new FileCompat(path, info);
    }

    public static CompatBase create(String url, String file, long expireTimeInMs, CompatItem item) {
        return new CompatConfigLoader(url, file, expireTimeInMs, item);
    }
}
