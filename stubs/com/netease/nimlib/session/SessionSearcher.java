// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SessionSearcher.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A search index of sessions: entries of (session type, session id, time). Queries keep their
 * matches as the last result; flush commits added entries to the index.
 */
public class SessionSearcher {

    public static final class Entry {
        public final SessionTypeEnum sessionType;
        public final String sessionId;
        public final long time;

        public Entry(SessionTypeEnum sessionType, String sessionId, long time) {
            this.sessionType = sessionType;
            this.sessionId = sessionId;
            this.time = time;
        }
    }

    private final List<Entry> index = new ArrayList<>();
    private final List<Entry> pending = new ArrayList<>();
    private final List<Entry> lastResult = new ArrayList<>();

    public synchronized void add(SessionTypeEnum type, String sessionId, long time) {
        pending.add(new Entry(type, sessionId, time));
    }

    public synchronized void flush() {
        index.addAll(pending);
        pending.clear();
    }

    public synchronized void clearCache() {
        pending.clear();
        lastResult.clear();
    }

    public synchronized void resetIndex() {
        index.clear();
        pending.clear();
        lastResult.clear();
    }

    /** Removes the entries of that time. */
    public synchronized void removeSession(long msgTime) {
        for (Iterator<Entry> it = index.iterator(); it.hasNext(); ) {
            if (it.next().time == msgTime) {
                it.remove();
            }
        }
    }

    public synchronized void queryMessages(SessionTypeEnum sessionType, String sessionId) {
        queryMessagesRange(sessionType, sessionId, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    public synchronized void queryMessagesRange(SessionTypeEnum sessionType, String sessionId, long fromTime, long toTime) {
        lastResult.clear();
        for (Entry e : index) {
            if (e.sessionType == sessionType && e.sessionId != null && e.sessionId.equals(sessionId)
                    && e.time >= fromTime && e.time <= toTime) {
                lastResult.add(e);
            }
        }
    }

    public synchronized List<Entry> getLastResult() {
        return new ArrayList<>(lastResult);
    }
}
