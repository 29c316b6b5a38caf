/*
 * Turns status records into log lines and triggers uploads. Records arriving through onConfResult
 * or submit are serialized on the reporter's executor and appended to the store only when the log
 * switch allows level 1. sendLogs asks the sender of every constructed reporter to upload when
 * level 2 is allowed. Reporters add themselves to a static list at construction, and the shown
 * code never removes them.
 */
package com.sdk.engine.log;

import com.sdk.engine.core.Callback2;
import com.sdk.engine.core.Module;
import com.sdk.engine.core.SdkModule;
import com.sdk.engine.core.chain.HandlerChain;
import com.sdk.engine.log.device.DeviceIdStore;
import com.sdk.engine.report.logswitch.LogSwitch;
import com.sdk.engine.log.status.ConfResult;
import com.sdk.engine.log2.thread.NamedExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class LogReporter implements ConfigListener {
    /**
     * Guarded by the class monitor; sendLogs iterates over a copy so the lock is not held during
     * sends.
     */
    private static final List sInstances = new ArrayList();
    private final LogSender sender;
    private final LogFileStore store;
    private Executor executor;
    private final LogSwitch logLevel;

    public LogReporter(LogFileStore logFileStore, LogConfig config) {
        this.sender = new LogSender(logFileStore, config);
        this.store = logFileStore;
        // Can be swapped with setExecutor, which affects only tasks submitted afterwards.
        this.executor = new NamedExecutor("logReporterThread-1");
        if (config.getDeviceId() != null) {
            String deviceId = config.getDeviceId();
            DeviceIdStore instance = DeviceIdStore.getInstance();
            instance.setDeviceId(deviceId);
        }
        this.logLevel = config.getLogSwitch();
        Module module = config.getModule();
        if (module != null) {
            // The cast needs getModule to return an SdkModule, otherwise construction fails with
            // ClassCastException.
            Module sdkModule = (SdkModule) module.getModule();
            new ReportCallback(sdkModule.getHandler());
        }
        synchronized (LogReporter.class) {
            if (sInstances.indexOf(this) == -1) {
                sInstances.add(this);
            }
        }
    }

    public static void prepare() {
    }

    public final void setExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Serialization and the file write run off the caller's thread; a null record is accepted and
     * skipped when the task runs.
     */
    public final void submit(ConfResult record) {
        this.executor.execute(new ReportTask(record));
    }

    @Override
    public final void onConfResult(ConfResult record) {
        submit(record);
    }

    public final class ReportTask implements Runnable {
        private final ConfResult record;

        public ReportTask(ConfResult record) {
            this.record = record;
        }

        @Override
        public final void run() {
            ConfResult statusRecord = this.record;
            if (statusRecord != null) {
                LogReporter.writeLog(LogReporter.this, statusRecord.serialize());
            }
        }
    }

    public final class ReportCallback implements Callback2 {
        private final HandlerChain chain;

        public ReportCallback(HandlerChain chain) {
            this.chain = chain;
        }

        @Override
        public final void onEvent() {
            LogReporter.getLogLevel(LogReporter.this).applyConfig(this.chain);
        }
    }

    public static void writeLog(LogReporter logReporter, String str) {
        // Level 1 gates writing, while sendLogs checks level 2 for uploading.
        if (logReporter.logLevel.isEnabledFor(1)) {
            logReporter.store.write(str);
        }
    }

    public static LogSwitch getLogLevel(LogReporter logReporter) {
        return logReporter.logLevel;
    }

    public final void setUserId(String str) {
        this.logLevel.applyUid(str);
    }

    /**
     * The listener defaults to this reporter. Each registered reporter's sender gets the same
     * listener, so it may be called once per reporter. When level 2 is off, the listener gets null
     * at once and nothing is sent.
     */
    public final void sendLogs(final ConfigListener configListener) {
        ConfigListener listener;
        if (configListener != null) {
            listener = configListener;
        } else {
            listener = this;
        }
        if (!this.logLevel.isEnabledFor(2)) {
            listener.onConfResult(null);
            return;
        }
        ArrayList<LogReporter> instances;
        synchronized (LogReporter.class) {
            instances = new ArrayList<LogReporter>(sInstances);
        }
        for (LogReporter logReporter : instances) {
            logReporter.sender.send(listener);
        }
    }
}
