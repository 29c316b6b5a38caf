/*
 * Static-only holder. current is volatile, so a label written on one thread is seen by others.
 * report logs the label it is given, not current, prefixed with "[state] ".
 */
package app.monitor;

import app.filelog.LogService;

/**
 * Keeps the app's current state (a short label such as the screen or step it is in) and writes a
 * state to the file log when asked, e.g. the state held at the moment the IM login succeeded.
 */
public final class StateReporter {
    /** The current state label; empty until something sets it. */
    public static volatile String current = "";

    private StateReporter() {
    }

    public static void report(String state) {
        LogService.Companion.getInstance().logInfo("[state] " + state);
    }
}
