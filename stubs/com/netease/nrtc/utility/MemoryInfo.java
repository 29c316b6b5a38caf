// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): MemoryInfo.
package com.netease.nrtc.utility;

import android.os.Environment;
import android.os.StatFs;

/** Memory and disk figures for crash headers. */
public class MemoryInfo {

    /** "free/max MB" of the Java heap. */
    public static String getRamInfo() {
        Runtime rt = Runtime.getRuntime();
        long free = (rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / (1024 * 1024);
        return free + "/" + rt.maxMemory() / (1024 * 1024) + " MB";
    }

    /** "available/total MB" of the data partition. */
    public static String getDiskInfo() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            long avail = fs.getAvailableBytes() / (1024 * 1024);
            long total = fs.getTotalBytes() / (1024 * 1024);
            return avail + "/" + total + " MB";
        } catch (Exception e) {
            return "unknown";
        }
    }
}
