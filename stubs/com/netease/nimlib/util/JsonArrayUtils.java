// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its utilities: JsonArrayUtils.
package com.netease.nimlib.util;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayUtils {

    private JsonArrayUtils() {
    }

    /** The array in the text; null for null or text that is not an array. */
    public static JSONArray parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The element as a long; 0 when it is missing or not a number. */
    public static long getLong(JSONArray array, int index) {
        return array == null ? 0L : array.optLong(index, 0L);
    }
}
