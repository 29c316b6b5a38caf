/*
 * Turns a config file into a map. parseConfig reads and decrypts the file through
 * SecureFileReader, buildConfMap parses the text as a JSON object, and toMap copies its top-level
 * keys into a HashMap. An empty path, a missing file or empty decrypted text gives null rather
 * than a map.
 */
package com.sdk.engine.log2;

import android.text.TextUtils;

import app.util.text.StringBuildHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置文件解析
 */
public final class ConfigParser {

    public static Map parseConfig(String path) {
        String configStr = null;
        if (!TextUtils.isEmpty(path) && StringBuildHelper.fileExists(path)) {
            configStr = SecureFileReader.readSecureFile(path);
        }
        if (!TextUtils.isEmpty(configStr)) {
            return buildConfMap(configStr);
        }
        return null;
    }

    /**
     * Nested objects and arrays are kept as JSONObject or JSONArray, other values become strings
     * via optString, and empty strings are dropped; e.g. {"a":[1],"b":"","c":5} gives a→[1] and
     * c→"5".
     */
    public static Map toMap(JSONObject jObj) {
        Map map = new HashMap();
        Iterator keys = jObj.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jObj.optJSONObject(key);
            if (value == null) {
                value = jObj.optJSONArray(key);
            }
            if (value == null) {
                value = jObj.optString(key, "");
                if (TextUtils.isEmpty((String) value)) {
                    value = null;
                }
            }
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static Map buildConfMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;
        Map result = new HashMap();
        // A JSONException leaves result as the empty map created above, so malformed text yields
        // an empty map, not null.
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            result = toMap(jObj);
        } catch (JSONException e) {
            Logger.debugWithThrowable("ConfParser", "buildConfMap meets exception", e);
        }
        return result;
    }
}
