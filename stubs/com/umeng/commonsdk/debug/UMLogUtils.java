// Stand-in for Umeng's debug log helper (com.umeng.commonsdk.debug.UMLogUtils): formats a URL for a log line.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String url) {
        return url == null ? "" : url.trim();
    }
}
