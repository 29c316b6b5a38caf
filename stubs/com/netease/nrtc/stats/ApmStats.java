// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ApmStats.
package com.netease.nrtc.stats;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Audio-processing statistics of one cycle, kept as named values. */
public class ApmStats {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public ApmStats put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** Writes the context fields and then this cycle's values into json. */
    public void writeJson(JSONObject context, JSONObject json) throws JSONException {
        if (context != null) {
            Iterator<String> keys = context.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                json.put(k, context.opt(k));
            }
        }
        for (Map.Entry<String, Object> e : values.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
    }
}
