// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EventCenter.
package com.netease.nrtc;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;
import com.netease.yunxin.report.sdk.report.EventReporter;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;
import com.netease.yunxin.nos.sdk.UploadCallback;

import java.io.File;

/**
 * Routes report events to the reporter each event names, and file uploads to NOS. There is no
 * NOS server here, so an upload fails through its callback.
 */
public final class EventCenter {

    private static final CycleEventReporter cycleReporter = new CycleEventReporter();
    private static final ImmediatelyEventReporter immediateReporter = new ImmediatelyEventReporter();

    private EventCenter() {
    }

    private static EventReporter reporterFor(AbsEvent event) {
        return event.reportClass() == ImmediatelyEventReporter.class ? immediateReporter : cycleReporter;
    }

    /** Queues the event on its reporter. */
    public static void post(AbsEvent event) {
        if (event != null) {
            reporterFor(event).report(event);
        }
    }

    /** Reports the event and sends what its reporter holds at once (used for crashes). */
    public static void report(AbsEvent event) {
        if (event != null) {
            EventReporter reporter = reporterFor(event);
            reporter.report(event);
            reporter.flush();
        }
    }

    public static CycleEventReporter getCycleReporter() {
        return cycleReporter;
    }

    public static ImmediatelyEventReporter getImmediateReporter() {
        return immediateReporter;
    }

    public static void uploadFile(String filePath, Object arg, String nosKey, UploadCallback callback) {
        if (callback == null) {
            return;
        }
        if (filePath == null || !new File(filePath).exists()) {
            callback.onFailure(arg, 404, "file not found: " + filePath);
            return;
        }
        if (nosKey == null || nosKey.isEmpty()) {
            callback.onFailure(arg, 400, "no nos key");
            return;
        }
        callback.onFailure(arg, 503, "no upload service");
    }
}
