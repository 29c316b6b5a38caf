// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SessionMessageHelper.
package com.netease.nimlib.session;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Sorting and state steps for synced messages. */
public final class SessionMessageHelper {

    private SessionMessageHelper() {
    }

    /** The messages split into those to deliver (uuid in the set) and stale ones. */
    public static final class SessionSplitResult {
        public final List<SessionMessage> sessionMsgs = new ArrayList<>();
        public final List<SessionMessage> staleMsgs = new ArrayList<>();

        public boolean hasSessionMsgs() {
            return !sessionMsgs.isEmpty();
        }

        public boolean hasStaleMsgs() {
            return !staleMsgs.isEmpty();
        }
    }

    public static Set<String> getUuidSet(Collection<SessionMessage> list) {
        Set<String> set = new LinkedHashSet<>();
        if (list != null) {
            for (SessionMessage m : list) {
                if (m != null && m.getUuid() != null) {
                    set.add(m.getUuid());
                }
            }
        }
        return set;
    }

    /** The messages whose uuid is in the set, each uuid once. */
    public static List<SessionMessage> filterByUuids(Collection<SessionMessage> list, Collection<String> uuids) {
        List<SessionMessage> out = new ArrayList<>();
        if (list == null || uuids == null) {
            return out;
        }
        Set<String> seen = new LinkedHashSet<>();
        for (SessionMessage m : list) {
            if (m != null && uuids.contains(m.getUuid()) && seen.add(m.getUuid())) {
                out.add(m);
            }
        }
        return out;
    }

    public static SessionSplitResult splitResult(Collection<SessionMessage> list, Set<String> serverUuids) {
        SessionSplitResult r = new SessionSplitResult();
        if (list != null) {
            for (SessionMessage m : list) {
                if (serverUuids != null && serverUuids.contains(m.getUuid())) {
                    r.sessionMsgs.add(m);
                } else {
                    r.staleMsgs.add(m);
                }
            }
        }
        return r;
    }

    /** Records flagged as roamed (tag 13 = 1) are read: their stored incoming messages become read. */
    public static void markRead(List<PushPacketMessage> records) {
        if (records == null) {
            return;
        }
        for (PushPacketMessage p : records) {
            if (p.getInt(13) != 1) {
                continue;
            }
            com.netease.nimlib.sdk.msg.model.IMMessage m = SessionDatabase.getMessage(p.getString(11));
            if (m != null && m.getDirect() == MsgDirectionEnum.In) {
                m.setStatus(MsgStatusEnum.read);
            }
        }
    }

    /** Outgoing messages that came back from the server were sent. */
    public static void markSent(List<SessionMessage> list) {
        if (list == null) {
            return;
        }
        for (SessionMessage m : list) {
            if (m.getDirect() == MsgDirectionEnum.Out) {
                m.setStatus(MsgStatusEnum.success);
            }
        }
    }

    public static void persist(List<SessionMessage> list) {
        SessionDatabase.saveSessions(list);
    }

    /** Stale messages are already known: their stored copies take the synced state. */
    public static void handleStaleMessages(List<SessionMessage> list) {
        if (list == null) {
            return;
        }
        for (SessionMessage m : list) {
            com.netease.nimlib.sdk.msg.model.IMMessage stored = SessionDatabase.getMessage(m.getUuid());
            if (stored != null && m.getStatus() != null) {
                stored.setStatus(m.getStatus());
            }
        }
    }

    public static RecentUpdate toRecentUpdate(SessionMessage last) {
        int unread = last.getDirect() == MsgDirectionEnum.In && last.getStatus() == MsgStatusEnum.unread ? 1 : 0;
        return new RecentUpdate(last.getSessionId(), last.getSessionType(), last, unread, last.getTime());
    }

    public static RecentUpdate toRecentUpdateWithUnread(SessionMessage last, int unreadDelta) {
        return new RecentUpdate(last.getSessionId(), last.getSessionType(), last, unreadDelta, last.getTime());
    }
}
