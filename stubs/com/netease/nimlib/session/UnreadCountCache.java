// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: UnreadCountCache.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

/** The unread counts of the sessions as the server last told them. */
public final class UnreadCountCache {

    private static final Map<String, Integer> counts = new HashMap<>();

    private UnreadCountCache() {
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "#" + sessionId;
    }

    public static synchronized void setUnreadCount(String sessionId, SessionTypeEnum type, int count) {
        counts.put(key(sessionId, type), count);
    }

    public static synchronized int getUnreadCount(String sessionId, SessionTypeEnum type) {
        Integer c = counts.get(key(sessionId, type));
        return c == null ? 0 : c;
    }
}
