// Stand-in for the risk engine's text/version helper (com.sdk.engine.log2.VersionUtils): makes values safe for the
// ';'-separated, line-based report records, and compares dotted version strings.
package com.sdk.engine.log2;

public final class VersionUtils {
    private VersionUtils() {}

    /** Null becomes ""; the record separators ';', '\r' and '\n' become ',' and ' ' so later fields keep their slots. */
    public static String sanitize(String value) {
        if (value == null) return "";
        return value.replace(';', ',').replace('\r', ' ').replace('\n', ' ');
    }

    /** Null becomes "", other text is trimmed. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** Negative, zero or positive as version a is older than, equal to or newer than b; missing parts count as 0. */
    public static int compareVersions(String a, String b) {
        String[] pa = normalize(a).split("\\."), pb = normalize(b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0, y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    public static int compare(String a, String b) {
        return compareVersions(a, b);
    }

    private static long number(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(part.substring(0, Math.min(end, 18)));
    }
}
