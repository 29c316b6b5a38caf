/*
 * Builds one "#EXCEPTION" record from a time, a thread name and a stack trace. The trace is
 * gzip-compressed through GzipUtil and then Base64-encoded without line wrapping, so the record
 * stays on one line. Callers fill the fields through the setters and read the record through
 * serialize or toString.
 */
package com.sdk.engine.af.status;

import android.text.TextUtils;
import android.util.Base64;

import com.sdk.engine.log2.VersionUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

public final class ExceptionReport extends ReportBase {

    private long timestamp;
    private String threadName;
    private String stackTrace;

    @Override
    public final String serialize() {
        return toString();
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    /**
     * Renders the full trace, causes included, into a string via printStackTrace, replacing any
     * earlier setStackTrace value.
     */
    public final void setThrowable(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        stackTrace = stringWriter.toString();
    }

    public final void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public final String toString() {
        String out = stackTrace;
        if (!TextUtils.isEmpty(stackTrace)) {
            // Empty or null traces skip compression and go on unchanged.
            final byte[] compressed = GzipUtil.compress(stackTrace.getBytes(Charset.defaultCharset()));
            out = compressed != null ? Base64.encodeToString(compressed, Base64.NO_WRAP) : null;
        }
        final String stackTrace = VersionUtils.sanitize(out);

        final StringBuffer sl = new StringBuffer("#EXCEPTION");
        return sl.append(';')
                .append(timestamp / 1000L)
                .append(';')
                .append(VersionUtils.sanitize(threadName))
                .append(';')
                .append(stackTrace)
                .toString();
    }
}
