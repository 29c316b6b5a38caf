/*
 * Holds the send-rate policy for log files. Timing limits are read once from LogSettings at
 * construction, and a per-module last-send timestamp lives in the module config. Subclasses
 * implement the hooks that pick files and account for them. shouldSend gates each file by
 * integrity and elapsed time, and markSent stamps the time after an upload so the next shouldSend
 * check sees it.
 */
package com.sdk.engine.log;

import com.sdk.engine.core.Module;
import com.sdk.engine.keys.KeyPartProvider;

import java.io.File;
import java.util.List;

public abstract class LogFileCache {
    private final Module appInfo;
    private final long logIntervalMs;
    private final long heartBeatIntervalMs;
    private final boolean heartBeatEnabled;
    private final long sendIntervalMs;

    public LogFileCache(Module appInfo) {
        this.appInfo = appInfo;
        LogSettings reader = new LogSettings(appInfo.getHandler());
        this.logIntervalMs = reader.getLogPeriod();
        this.heartBeatIntervalMs = reader.getHeartBeatPeriod();
        // When this strict-mode flag is true, heart-beat files share the regular log key and
        // interval instead of their own.
        this.heartBeatEnabled = reader.isLogInStrictMode();
        this.sendIntervalMs = reader.getMobileRestrict();
    }

    public final Module getAppInfo() {
        return appInfo;
    }

    public abstract List selectFiles(List list, long j);

    public abstract void onFileSent(File file, long j);

    public abstract void onFilesSent(List list, long j);

    public final void markSent(boolean heartBeat) {
        // The key is per module name; the separate heart-beat key is stamped only when
        // heartBeatEnabled is false and heartBeat is true, which leaves regular log timing
        // untouched.
        String prefKey = "log_last_send_time" + this.appInfo.getName();
        if (!this.heartBeatEnabled && heartBeat) {
            prefKey = "hb_last_send_time" + this.appInfo.getName();
        }
        this.appInfo.getConfig().putLong(prefKey, System.currentTimeMillis());
    }

    public final long getSendInterval() {
        return this.sendIntervalMs;
    }

    public abstract boolean isSendable(File file);

    public final boolean shouldSend(File file) {
        boolean canSend = isSendable(file);
        // A file that fails the integrity check is deleted here whatever isSendable said.
        if (KeyPartProvider.isFileTampered(file)) {
            file.delete();
            canSend = false;
        }
        if (!canSend) {
            return false;
        }
        String prefKey = "log_last_send_time" + this.appInfo.getName();
        long intervalMs = this.logIntervalMs;
        if (!this.heartBeatEnabled && "heart_beat.log".equals(file.getName())) {
            prefKey = "hb_last_send_time" + this.appInfo.getName();
            intervalMs = this.heartBeatIntervalMs;
        }
        long now = System.currentTimeMillis();
        long lastSent = this.appInfo.getConfig().getLong(prefKey);
        // A stored zero (never sent) passes at once; otherwise, with a 60000 ms interval and a
        // last send 30000 ms ago, the file is held back.
        return lastSent == 0 || now - lastSent >= intervalMs;
    }
}
