// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: ApkInstaller (the report queue).
package com.netease.nimlib.log;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.log.report.RetryableReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Queues report requests until their response comes; a response (or a client-made error) is
 * handed to the reporter that sent the request with that serial.
 */
public final class ApkInstaller {

    private static final ApkInstaller INSTANCE = new ApkInstaller();

    private final Map<Integer, RetryableReporter> pending = new LinkedHashMap<>();

    public static ApkInstaller getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(RetryableReporter reporter) {
        if (reporter != null && reporter.hasChannel()) {
            pending.put(reporter.getChannel().getHeader().getSerial(), reporter);
        }
    }

    public void dispatch(Response response) {
        if (response == null || response.getHeader() == null) {
            return;
        }
        RetryableReporter reporter;
        synchronized (this) {
            reporter = pending.remove(response.getHeader().getSerial());
        }
        if (reporter != null) {
            reporter.handleReport(response);
        }
    }

    public synchronized boolean isPending(int serial) {
        return pending.containsKey(serial);
    }

    public synchronized int pendingCount() {
        return pending.size();
    }
}
