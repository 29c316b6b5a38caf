// Stand-in for the risk engine's log status record (com.sdk.engine.log.status.ConfResult): one ';'-separated report
// line, stamped with its creation time; also the result type handed to ConfigListener.
package com.sdk.engine.log.status;

import com.sdk.engine.af.status.ReportBase;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfResult extends ReportBase {
    /** Values that count as missing when a field is encoded. */
    protected final List<String> tags = new ArrayList<>(DEFAULT_TAGS);
    private final String prefix = timestampHex();

    /** Version of the log line format. */
    public static String getLogVersion() {
        return "1.1";
    }

    /** Creation time of the record, epoch seconds in hex. */
    public final String getPrefix() {
        return prefix;
    }

    /** The value made safe for one line, or fallback when it is empty, "null" or listed in missing. */
    public static String encode(String value, List missing, String fallback) {
        return cleanOrDefault(value, (List<String>) missing, fallback);
    }

    /** The record line; null when the record has nothing to write. */
    public String buildRecord() {
        return null;
    }

    @Override
    public String serialize() {
        return buildRecord();
    }
}
