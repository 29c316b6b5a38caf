// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): JsonUtils.
package com.netease.yunxin.base.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /** The object's top-level entries as a map (nested objects stay JSON values). */
    public static Map<String, Object> parserToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
