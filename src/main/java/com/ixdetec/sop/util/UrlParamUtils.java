/*
 * Builds query strings of the form "k=v&k=v" from a map, in map iteration order or sorted by key.
 * Keys and values are appended as they are, with no URL encoding. A null map gives "".
 */
package com.ixdetec.sop.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class UrlParamUtils {

    public static boolean isEmpty(String arg) {
        // True for null or "".
        return !(arg != null && arg.length() >= 1);
    }

    public static String toQueryString(Map<String, String> params) {
        return buildQueryString(params, false);
    }

    public static String buildQueryString(Map<String, String> params, boolean sorted) {
        if (params == null)
            return "";

        StringBuilder sb = new StringBuilder();
        if (sorted) {
            ArrayList<String> keys = new ArrayList<>();
            keys.addAll(params.keySet());
            // Sorting by key gives a stable order: {b=2, a=1} becomes "a=1&b=2" no matter how the
            // map orders its entries.
            Collections.sort(keys);
            for (String key : keys) {
                sb.append(key);
                sb.append("=");
                // A null value is appended as the text "null".
                sb.append(params.get(key));
                sb.append("&");
            }
        } else {
            for (String key : params.keySet()) {
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                sb.append("&");
            }
        }
        // Drop the trailing "&"
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }
}
