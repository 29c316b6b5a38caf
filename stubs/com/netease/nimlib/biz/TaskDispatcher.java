// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: TaskDispatcher.
package com.netease.nimlib.biz;

import com.netease.nimlib.log.ApkInstaller;
import com.netease.nimlib.log.report.RetryableReporter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends report requests and watches for their answers: a request still unanswered after its
 * retry interval (30 s by default) is retried while its policy allows, and then fails with 408.
 */
public final class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    private static final int DEFAULT_TIMEOUT_S = 30;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(RetryableReporter reporter) {
        if (reporter == null || !reporter.hasChannel()) {
            return;
        }
        reporter.send();
        watch(reporter);
    }

    private void watch(RetryableReporter reporter) {
        int interval = reporter.getRetryIntervalSeconds() > 0 ? reporter.getRetryIntervalSeconds() : DEFAULT_TIMEOUT_S;
        final int serial = reporter.getChannel().getHeader().getSerial();
        timer.schedule(() -> {
            // Answered, or already sent again under a new serial.
            if (!ApkInstaller.getInstance().isPending(serial)
                    || reporter.getChannel().getHeader().getSerial() != serial) {
                return;
            }
            if (reporter.hasRetries() && reporter.retryNow()) {
                watch(reporter);
            } else {
                reporter.reportError((short) 408);
            }
        }, interval, TimeUnit.SECONDS);
    }
}
