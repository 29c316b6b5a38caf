// Stand-in for the risk engine's log dispatcher (com.sdk.engine.log.LogDispatcher): records go to a LogReporter,
// which serialises and writes them on its own thread; uploads go through the reporter's senders.
package com.sdk.engine.log;

import com.sdk.engine.log.state.PersistentFlag;
import com.sdk.engine.log.status.ConfResult;
import com.sdk.engine.log.status.StartupStatus;
import com.sdk.engine.log2.thread.NamedExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogDispatcher {
    private static final List<LogDispatcher> started = new CopyOnWriteArrayList<>();
    private final LogReporter reporter;
    private final LogConfig config;

    public LogDispatcher(LogFileStore store, LogConfig config) {
        this.reporter = new LogReporter(store, config);
        this.config = config;
    }

    /** Gives the dispatcher its writer thread (named after tag) and makes it reachable for flushAll. */
    public void start(String tag) {
        reporter.setExecutor(new NamedExecutor(tag == null ? "logDispatcherThread" : "logDispatcher-" + tag));
        if (!started.contains(this)) started.add(this);
    }

    /** Writes the status as a log record; a startup record also sets the config's one-time flag. */
    public void post(ConfResult status) {
        if (status == null) return;
        reporter.submit(status);
        if (status instanceof StartupStatus) {
            PersistentFlag flag = config.getStateFlag();
            if (flag != null) flag.set();
        }
    }

    /** Uploads the pending logs; the listener gets the outcome (null when uploading is off). */
    public void requestConfig(ConfigListener listener) {
        reporter.sendLogs(listener);
    }

    public void submit(HeartBeatTask task) {
        if (task != null) task.runOn(this);
    }

    /** Uploads the pending logs of every started dispatcher; outcomes are written to the logs. */
    public static void flushAll() {
        if (!started.isEmpty()) started.get(0).reporter.sendLogs(null);
    }
}
