// Stand-in for the NIM UI kit (com.netease.nim.uikit): kit logging, to Logcat (and, after init, to a log file in the given directory).
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtil {
    private static File logFile;
    private static int level = Log.VERBOSE;

    private LogUtil() { }

    public static void init(String logDir, int minLevel) {
        level = minLevel;
        if (logDir != null) {
            File dir = new File(logDir);
            dir.mkdirs();
            logFile = new File(dir, "uikit.log");
        }
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (priority < level) return;
        String text = msg == null ? "null" : msg;
        Log.println(priority, tag, text);
        File f = logFile;
        if (f == null) return;
        synchronized (LogUtil.class) {
            try (FileWriter w = new FileWriter(f, true)) {
                w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + text + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}
