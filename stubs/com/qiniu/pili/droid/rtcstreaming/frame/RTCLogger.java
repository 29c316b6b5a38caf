// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): the SDK's logger, writing
// to android.util.Log at or above the level set (android.util.Log priorities, default INFO). The SDK's code calls
// it as INSTANCE and as logger, and its short-named b (warning) and c (verbose) methods.
package com.qiniu.pili.droid.rtcstreaming.frame;

import android.util.Log;

public enum RTCLogger {
    INSTANCE;

    public static final RTCLogger logger = INSTANCE;
    private static volatile int level = Log.INFO;

    public static void setLogLevel(int logLevel) { level = logLevel; }

    public void debug(String tag, String msg) { log(Log.DEBUG, tag, msg); }

    public void info(String tag, String msg) { log(Log.INFO, tag, msg); }

    public void warn(String tag, String msg) { log(Log.WARN, tag, msg); }

    public void warning(String tag, String msg) { log(Log.WARN, tag, msg); }

    public void error(String tag, String msg) { log(Log.ERROR, tag, msg); }

    public void b(String tag, String msg) { log(Log.WARN, tag, msg); }

    public void c(String tag, String msg) { log(Log.VERBOSE, tag, msg); }

    private static void log(int priority, String tag, String msg) {
        if (priority >= level) Log.println(priority, tag, msg == null ? "null" : msg);
    }
}
