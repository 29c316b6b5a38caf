// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.module): Monitor, the SDK's quality monitor, which
// here only keeps the stream it monitors (no report leaves the process).
package com.tencent.liteav.basic.module;

public class Monitor {
    private static String streamId;
    private static int type;
    private static String extra;

    public static synchronized void init(String id, int monitorType, String extraInfo) {
        streamId = id;
        type = monitorType;
        extra = extraInfo;
    }

    public static synchronized void release() { streamId = null; extra = null; }
}
