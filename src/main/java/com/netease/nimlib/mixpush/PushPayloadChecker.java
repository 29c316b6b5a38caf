/*
 * Reports whether a push payload belongs to this SDK: true only when key "nim" maps to "1", false
 * for a null map.
 */
package com.netease.nimlib.mixpush;

import java.util.Map;

public class PushPayloadChecker {

    public static boolean isNimPush(Map<String, String> payload) {
        if (payload == null) {
            return false;
        }
        String result = payload.get("nim");
        return result != null && "1".equals(result);
    }
}
