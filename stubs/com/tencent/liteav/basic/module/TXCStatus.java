// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.module): TXCStatus, the process-wide table of
// status values per stream id and key, written by the SDK parts and read by the pusher.
package com.tencent.liteav.basic.module;

import java.util.HashMap;
import java.util.Map;

public class TXCStatus {
    private static final Map<String, Map<Integer, Object>> values = new HashMap<>();

    public static synchronized void setValue(String id, int key, Object value) {
        Map<Integer, Object> m = values.get(id);
        if (m == null) values.put(id, m = new HashMap<>());
        m.put(key, value);
    }

    public static synchronized Object getValue(String id, int key) {
        Map<Integer, Object> m = values.get(id);
        return m == null ? null : m.get(key);
    }

    public static int getIntValue(String id, int key) {
        Object v = getValue(id, key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public static double getDoubleValue(String id, int key) {
        Object v = getValue(id, key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }
}
