// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RTCStats.
package com.netease.nrtc.stats;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Transport statistics of one stream (sent or received), kept as named values. */
public class RTCStats {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public RTCStats put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
        return json;
    }
}
