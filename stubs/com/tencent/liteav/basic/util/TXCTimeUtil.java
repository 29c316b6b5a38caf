// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.util): TXCTimeUtil, the media timestamp clock
// (milliseconds since the app start time, never going backwards).
package com.tencent.liteav.basic.util;

import android.os.SystemClock;

public class TXCTimeUtil {
    private static volatile long appStart = SystemClock.elapsedRealtime();
    private static long lastPts;

    public static void initAppStartTime() { appStart = SystemClock.elapsedRealtime(); }

    public static synchronized long generatePtsMS() {
        long pts = SystemClock.elapsedRealtime() - appStart;
        if (pts <= lastPts) pts = lastPts + 1;
        lastPts = pts;
        return pts;
    }
}
