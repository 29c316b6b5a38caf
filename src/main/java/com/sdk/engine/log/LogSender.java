/*
 * Uploads pending log files for one store. send captures whether sending is possible (context,
 * module switch, network) and queues a SendTask on a static executor shared by all senders.
 * sendPending filters files through the LogFileCache policy, uploads them in batches under the
 * file locks, and tries a heart-beat upload when no batch succeeded. The outcome is gathered in a
 * ServerStatus that is handed to the listener at the end.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.core.Module;
import com.sdk.engine.report.error.ConfigException;
import com.sdk.engine.keys.KeyPartProvider;
import com.sdk.engine.log.status.ErrorLog;
import com.sdk.engine.af.status.ServerStatus;
import com.sdk.engine.log2.Logger;
import com.sdk.engine.log2.NetworkUtils;
import com.sdk.engine.log2.thread.NamedExecutor;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

public final class LogSender {
    private static final Executor sendExecutor = new NamedExecutor("log-sender-thread");
    private final Module appInfo;
    private final LogFileStore store;
    private final String serverUrl;
    private final LogConfig config;
    private final LogFileCache cache;

    public LogSender(LogFileStore logFileStore, LogConfig config) {
        this.appInfo = config.getModule();
        this.store = logFileStore;
        this.serverUrl = config.getUrl();
        this.config = config;
        LogFileCache logFileCache = config.getStrategy();
        // With no strategy in the config, TrafficLimitPolicy decides which files go out.
        if (logFileCache == null) {
            this.cache = new TrafficLimitPolicy(this.appInfo);
        } else {
            this.cache = logFileCache;
        }
    }

    public final void send(final ConfigListener configListener) {
        // The enable condition is checked on the caller's thread at send time, not when the task
        // runs.
        sendExecutor.execute(new SendTask(configListener, this.appInfo.getContext() != null && this.appInfo.getInfo().getSwitch().isEnabled() && NetworkUtils.isConnected(this.appInfo.getContext())));
    }

    public final class SendTask implements Runnable {
        private final ConfigListener listener;
        private final boolean enabled;

        public SendTask(final ConfigListener configListener, final boolean enabled) {
            this.listener = configListener;
            this.enabled = enabled;
        }

        @Override
        public final void run() {
            // When disabled or without a URL, the listener gets null; after a RuntimeException it
            // is not called at all.
            if (this.enabled && !TextUtils.isEmpty(getServerUrl(LogSender.this))) {
                try {
                    sendPending(LogSender.this, listener);
                    return;
                }
                catch (final RuntimeException ex) {
                    Logger.warnWithThrowable("LGSR", "catch a RuntimeException", ex);
                    return;
                }
            }
            this.listener.onConfResult(null);
        }
    }

    public static void sendPending(final LogSender sender, final ConfigListener configListener) {
        final ArrayList<File> list = sender.store.getLogFiles(3);
        final ServerStatus serverStatus = new ServerStatus();
        serverStatus.setTimeMillis(System.currentTimeMillis());
        serverStatus.setHost(sender.config.getHost());
        serverStatus.setStatus(NetworkUtils.getNetworkType(sender.appInfo.getContext()));
        serverStatus.setDefaultSdkType();
        serverStatus.setAppInfo(sender.serverUrl);
        serverStatus.setDeviceId("00000");
        final long currentTimeMillis = System.currentTimeMillis();
        // The encrypted header is built once and reused for every batch and the heart beat; its
        // length is passed to the policy so size decisions include it.
        final byte[] sessionHeader = KeyPartProvider.prependKeyPart(KeyPartProvider.encryptString(sender.config.buildHeader().concat("\n")), false);
        int anySent = 0;
        final List<File> sendable = sender.filterSendable(list, sessionHeader.length);
        if (!sendable.isEmpty()) {
            final ArrayList<File> batch = new ArrayList<File>();
            final int logLimitPerReq = new LogSettings(sender.appInfo.getHandler()).getLogLimitPerRequest();
            while (!sendable.isEmpty()) {
                // A limit of zero or less sends everything in one batch. Otherwise 25 files with a
                // limit of 10 go out as 10, 10 and 5. removeAll after each attempt makes the loop
                // finish even when batches fail.
                if (sendable.size() > logLimitPerReq && logLimitPerReq > 0) {
                    for (int i = 0; i < logLimitPerReq; ++i) {
                        batch.add(sendable.get(i));
                    }
                }
                else {
                    batch.addAll(sendable);
                }
                if (sender.sendBatch(batch, sessionHeader, serverStatus)) {
                    anySent = 1;
                }
                sendable.removeAll(batch);
                batch.clear();
            }
        }
        // The heart beat runs only when no batch succeeded, which includes the case of no sendable
        // files.
        if (anySent != 0) {
            sender.cache.markSent(false);
        }
        else {
            // The heart-beat file is rewritten each time this branch runs, before its send check.
            final File heartBeatFile = sender.store.getHeartBeatFile("heart_beat");
            if (heartBeatFile != null && heartBeatFile.exists()) {
                final long length = sessionHeader.length;
                final ArrayList<File> heartBeatFiles = new ArrayList<File>();
                heartBeatFiles.add(heartBeatFile);
                if (!sender.filterSendable(heartBeatFiles, length).isEmpty()) {
                    int heartBeatSent = 0;
                    try {
                        final String url = sender.serverUrl;
                        Lock lock;
                        // A file under the tagged directory needs the secondary lock; any other
                        // file needs the primary one, matching the lock used to write it.
                        if (sender.store.belongsToTag(heartBeatFile)) {
                            lock = LockProvider.getSecondaryLock();
                        }
                        else {
                            lock = LockProvider.getPrimaryLock();
                        }
                        if (lock != null) {
                            lock.lock();
                            try {
                                LogUploader2.uploadFile(url, heartBeatFile, sender.appInfo, sessionHeader);
                            }
                            finally {
                                lock.unlock();
                            }
                        }
                        sender.cache.onFileSent(heartBeatFile, length);
                        heartBeatSent = 1;
                    }
                    catch (IOException ex) {
                        Logger.debugWithThrowable("LGSR", "catch a IOException", ex);
                        reportSendError(ex, serverStatus);
                    }
                    catch (ConfigException ex2) {
                        Logger.debugWithThrowable("LGSR", "catch a ResponseError", ex2);
                        serverStatus.setDeviceId(ex2.getReason());
                        serverStatus.setMessage(ex2.getMessage());
                    }
                    if (heartBeatSent != 0) {
                        sender.cache.markSent(true);
                    }
                }
            }
        }
        // Duration covers header building, batches and the heart beat.
        serverStatus.setDuration(System.currentTimeMillis() - currentTimeMillis);
        if (configListener != null) {
            configListener.onConfResult(serverStatus);
        }
    }

    /**
     * Sets the status device id to "3" combined with "0202" for a malformed URL and "0201" for
     * other failures, then creates the status token.
     */
    private static void reportSendError(final Exception ex, final ServerStatus serverStatus) {
        String s;
        if (ex instanceof MalformedURLException) {
            s = "0202";
        }
        else {
            s = "0201";
        }
        serverStatus.setDeviceId(ServerStatus.Concat.concat("3", s));
        final String token = serverStatus.createToken();
        final ErrorLog errorLog = new ErrorLog();
        errorLog.setTimeMillis(System.currentTimeMillis());
        errorLog.setException(ex);
        errorLog.setToken(token);
    }

    /**
     * Each file must pass shouldSend, which may delete a file that fails the integrity check, and
     * then the policy's selectFiles picks from the survivors given header length n.
     */
    private List filterSendable(final List list, final long n) {
        final ArrayList<File> sendable = new ArrayList<File>();
        for (final File file : (List<File>) list) {
            if (this.cache.shouldSend(file)) {
                sendable.add(file);
            }
        }
        return this.cache.selectFiles(sendable, n);
    }

    private boolean sendBatch(final List list, final byte[] array, final ServerStatus serverStatus) {
        Exception error;
        try {
            final String url = this.serverUrl;
            final Iterator iterator = list.iterator();
            boolean hasOtherFiles = false;
            boolean hasTaggedFiles = false;
            while (iterator.hasNext()) {
                final File file = (File) iterator.next();
                // Scanning stops once both kinds of file have been seen, since that settles which
                // locks are needed.
                if (hasOtherFiles && hasTaggedFiles) {
                    break;
                }
                if (this.store.belongsToTag(file)) {
                    hasTaggedFiles = true;
                    continue;
                }
                hasOtherFiles = true;
            }
            final ArrayList<Lock> locks = new ArrayList<Lock>();
            // A missing lock for the untagged files leaves the list empty, so nothing is uploaded
            collect: {
                if (hasOtherFiles) {
                    final Lock lock = LockProvider.getPrimaryLock();
                    if (lock == null) {
                        break collect;
                    }
                    locks.add(lock);
                }
                if (hasTaggedFiles) {
                    final Lock lock = LockProvider.getSecondaryLock();
                    if (lock == null) {
                        locks.clear();
                    }
                    else {
                        locks.add(lock);
                    }
                }
            }
            if (!locks.isEmpty()) {
                for (final Lock lock : locks) {
                    // Locks are taken in a fixed order, primary before secondary, so two batches
                    // needing both cannot take them in opposite orders.
                    lock.lock();
                }
                try {
                    LogUploader2.uploadFiles(url, list, this.appInfo, array);
                }
                finally {
                    for (final Lock lock : locks) {
                        lock.unlock();
                    }
                }
            }
            this.cache.onFilesSent(list, array.length);
            return true;
        }
        catch (MalformedURLException ex) {
            error = ex;
            ex.printStackTrace();
        }
        catch (IOException ex) {
            error = ex;
            Logger.debugWithThrowable("LGSR", "catch a IOException", ex);
        }
        catch (ConfigException ex) {
            serverStatus.setDeviceId(ex.getReason());
            serverStatus.setMessage(ex.getMessage());
            return false;
        }
        reportSendError(error, serverStatus);
        return false;
    }

    public static Executor getSendExecutor() {
        return LogSender.sendExecutor;
    }

    public static String getServerUrl(final LogSender logSender) {
        return logSender.serverUrl;
    }
}
