/*
 * Static entry point that owns one LogDispatcher. init creates it only once, and the other methods
 * forward to it. While the dispatcher is null, before init or after stop, the calls do nothing,
 * except enqueue, which answers its listener with null at once.
 */
package com.sdk.engine.log;

import com.sdk.engine.log.state.StateFlag;
import com.sdk.engine.log.status.StartupStatus;
import com.sdk.engine.log.status.ConfResult;

public final class LogManager {
    private static LogDispatcher dispatcher;
    private static String tag;

    public static void flush() {
        if (dispatcher == null) {
            return;
        }
        LogDispatcher.flushAll();
    }

    public static void logInfo(ConfResult status) {
        // Reads the field once into a local, so a concurrent stop cannot null it between the check
        // and the post.
        LogDispatcher dispatcher = LogManager.dispatcher;
        if (dispatcher == null) {
            return;
        }
        dispatcher.post(status);
    }

    public static synchronized void init(LogConfig config) {
        if (dispatcher != null) {
            return;
        }
        LogFileStore store = new LogFileStore(config);
        (dispatcher = new LogDispatcher(store, config)).start(tag);
        StateFlag flag = config.getStateFlag();
        // A StartupStatus is posted only when the config has a state flag that is not yet set. A
        // config without a flag never logs it.
        if (flag != null && !flag.isSet()) {
            logInfo(new StartupStatus());
        }
    }

    /**
     * Stops logging: the dispatcher is dropped, so every later call is dropped as before init.
     */
    public static synchronized void stop() {
        dispatcher = null;
    }

    public static void enqueue(ConfigListener listener) {
        LogDispatcher dispatcher = LogManager.dispatcher;
        if (dispatcher == null) {
            listener.onConfResult(null);
            return;
        }
        // The listener is answered later through the dispatcher, not on this call.
        dispatcher.requestConfig(listener);
    }

    public static void sendHeartBeat() {
        LogDispatcher dispatcher = LogManager.dispatcher;
        if (dispatcher == null) {
            return;
        }
        dispatcher.submit(HeartBeatTask.create());
    }
}
