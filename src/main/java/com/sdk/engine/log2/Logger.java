/*
 * Writes tagged messages to Android logcat along one path: each public method builds a string and
 * calls log, which filters by the enabled flag and the level threshold, splits long text into
 * chunks and hands each chunk to printToLogcat. Internal levels 1, 2 and 4 map to logcat
 * priorities verbose, debug and warn. The tag, the threshold and the enabled flag are static and
 * shared by every caller.
 */
package com.sdk.engine.log2;

import android.text.TextUtils;
import android.util.Log;

import app.util.text.StringBuildHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {

    private static boolean enabled = true;

    private static String tag = "SECSDK";

    /**
     * Threshold: messages with a lower level are dropped. 4 lets only warnings through;
     * setVerbose(true) lowers it to 2 so debug messages print too.
     */
    private static int level = 4;

    private Logger() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Walks the current stack for the first frame outside Logger and formats it as
     * "Class.method().line: "; returns "" if no frame is found or on error.
     */
    private static String callerPrefix() {
        try {
            StackTraceElement caller = null;
            StackTraceElement[] es = (new Throwable()).fillInStackTrace()
                    .getStackTrace();

            StackTraceElement[] elements = es;
            int i = elements.length;
            for (int k = 0; k < i; k++) {
                StackTraceElement e = elements[k];
                if (!e.getClassName().equals(Logger.class.getName())) {
                    caller = e;
                    break;
                }
            }
            return (caller == null) ?
                    "" :
                    caller.getClassName() + "." + caller.getMethodName()
                            + "()." + caller.getLineNumber() + ": ";
        } catch (Exception e) {
            Log.println(5, "Log", e.getMessage());
        }
        return "";
    }

    private static void log(int level, String tag, String msg) {
        if (!enabled)
            return;
        if (msg == null) {
            msg = "null";
        }
        // Any level other than 1, 2 or 4 is dropped silently.
        if ((level == 1) || (level == 2) || (level == 4)) {
            if (level >= Logger.level) {
                int msg_length = msg.length();
                // Chunks are 3500 chars, less the caller prefix length at level 1, since that
                // prefix is put in front of every chunk. For 8000 chars at level 2, loops is 2,
                // giving pieces 0-3500, 3500-7000 and 7000-8000.
                int ADD = (level == 1) ? callerPrefix().length() : 0;
                int loops = msg_length / (3500 - ADD);
                if (loops > 0) {
                    int start = 3500 - ADD;
                    int end = 0;
                    printToLogcat(level, tag, msg.substring(0, start));
                    for (int i = 1; i < loops; i++) {
                        end = start + 3500 - ADD;
                        printToLogcat(level, tag, msg.substring(start, end));
                        start = end;
                    }
                    printToLogcat(level, tag, msg.substring(start, msg_length));
                } else {
                    printToLogcat(level, tag, msg);
                }
            }
        }
    }

    /**
     * A null or empty tag is ignored and the previous tag is kept.
     */
    public static void setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            Logger.tag = tag;
        }
    }

    public static void debug(String method, String str) {
        log(2, tag, method + ":" + str);
    }

    public static void debugWithThrowable(String method, String str, Throwable thr) {
        log(2, tag, method + ":" + str + "\n" + stackTraceToString(thr));
    }

    public static void debugFormatted(String method, String format, Object... obj) {
        log(2, tag, StringBuildHelper.newBuilderStringChar(method, ':').append(String.format(format, obj)).toString());
    }

    public static void debugThrowable(String method, Throwable throwable) {
        log(2, tag, StringBuildHelper.newBuilderStringChar(method, '\n').append(stackTraceToString(throwable)).toString());
    }

    public static void warnStackTrace(Throwable throwable) {
        log(4, tag, stackTraceToString(throwable));
    }

    public static void setVerbose(boolean isVerbose) {
        int newLevel = isVerbose ? 2 : 4;
        level = newLevel;
    }

    /**
     * Renders the full stack trace of throwable as a string, or "" for null.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            String str = sw.toString();
            pw.close();
            try {
                sw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return str;
        }
        return "";
    }

    /**
     * Maps 2 to DEBUG (3), 4 to WARN (5) and 1 to VERBOSE (2), adding the caller prefix at level
     * 1; any other level prints nothing.
     */
    private static void printToLogcat(int level, String tag, String msg) {
        switch (level) {
            case 2:
                Log.println(3, tag, msg);
                break;
            case 4:
                Log.println(5, tag, msg);
                break;
            case 1:
                Log.println(2, tag, callerPrefix() + msg);
        }
    }

    public static void warn(String s) {
        log(4, tag, s);
    }

    public static void warnDetail(String method, String str) {
        log(4, tag, method + ":" + str);
    }

    public static void warnWithThrowable(String method, String str, Throwable thr) {
        log(4, tag, method + ":" + str + "\n" + stackTraceToString(thr));
    }

    public static void warnFormatted(String method, String format, Object... obj) {
        log(4, tag, StringBuildHelper.newBuilderStringChar(method, ':').append(String.format(format, obj)).toString());
    }

    public static void warnThrowable(String method, Throwable throwable) {
        log(4, tag, StringBuildHelper.newBuilderStringChar(method, '\n').append(stackTraceToString(throwable)).toString());
    }
}
