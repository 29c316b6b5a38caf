// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): TXLog, the public log facade over TXCLog.
package com.tencent.rtmp;

import com.tencent.liteav.basic.log.TXCLog;

public class TXLog {
    public static void i(String tag, String msg) { TXCLog.i(tag, msg); }

    public static void e(String tag, String msg) { TXCLog.e(tag, msg); }
}
