/*
 * Catches uncaught exceptions for the whole process: creating an instance installs it as the
 * default handler. On a crash it renders the stack trace and stops LogManager when the filter test
 * passes. It then passes the crash to the handler that was installed before it.
 */
package com.sdk.engine.report.crash;

import android.text.TextUtils;

import com.sdk.engine.log.LogManager;
import com.sdk.engine.af.status.ExceptionReport;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Field initializers run before the constructor body, so this holds the previous default
     * handler, not this instance.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private String filter;

    public final synchronized void setFilter(String filter) {
        // Setting the same non-null filter again does nothing; a null filter makes every non-empty
        // trace stop logging.
        if (this.filter != null && filter != null && filter.equals(this.filter)) {
            return;
        }
        this.filter = filter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        ExceptionReport exceptionReport = new ExceptionReport();
        exceptionReport.setTimestamp(System.currentTimeMillis());

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String stackTrace = stringWriter.toString();
        exceptionReport.setStackTrace(stackTrace);
        // stop logging when no filter is set or the trace contains the filter
        if (!TextUtils.isEmpty(stackTrace) && (filter == null || stackTrace.contains(filter))) {
            LogManager.stop();
        }
        defaultHandler.uncaughtException(thread, throwable);
    }

    public CrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The holder class is initialized on the first call, so through this path the handler is
     * created and installed once, at that moment.
     */
    public static CrashHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();

        public static CrashHandler getInstance() {
            return INSTANCE;
        }
    }
}
