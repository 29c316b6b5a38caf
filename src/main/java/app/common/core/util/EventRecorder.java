/*
 * Static, thread-safe map from event code to its last value; a later record for the same code
 * overwrites the earlier one.
 */
package app.common.core.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last value recorded for each event code (for example 2004 with the time the dating
 * screen opened), for later reports.
 */
public class EventRecorder {

    public static final Map<Integer, String> records = new ConcurrentHashMap<>();

    public static void record(int code, String value) {
        // ConcurrentHashMap rejects null values, so a null value removes the code instead of
        // storing it.
        if (value == null) {
            records.remove(code);
        } else {
            records.put(code, value);
        }
    }
}
