// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.log): TXCLog, the SDK's log, written to the
// Android log (while the console output is enabled) with the tag given.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    private static volatile boolean initialized;
    private static volatile boolean consoleEnabled = true;

    public static void init() { initialized = true; }

    public static void setConsoleEnabled(boolean enabled) { consoleEnabled = enabled; }

    public static void d(String tag, String msg) { if (consoleEnabled) Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, String msg) { if (consoleEnabled) Log.i(tag, String.valueOf(msg)); }

    public static void i(String tag, String format, Object... args) { i(tag, String.format(format, args)); }

    public static void w(String tag, String msg) { if (consoleEnabled) Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { if (consoleEnabled) Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable t) { if (consoleEnabled) Log.e(tag, String.valueOf(msg), t); }
}
