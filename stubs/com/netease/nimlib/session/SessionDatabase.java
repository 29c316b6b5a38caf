// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SessionDatabase.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RoamMsgHasMoreOption;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The session store of the logged-in account (in memory for the process): messages by uuid with
 * a row id, the session list with unread counts, pinned sessions and has-more marks.
 */
public final class SessionDatabase {

    private static final Map<String, SessionMessage> messages = new LinkedHashMap<>();
    private static final Map<String, Long> rowIds = new HashMap<>();
    private static final Map<String, Integer> attachStatus = new HashMap<>();
    private static final Map<String, Recent> recents = new LinkedHashMap<>();
    private static final Map<String, StickTopSessionInfo> stickTops = new LinkedHashMap<>();
    private static final Map<String, RoamMsgHasMoreOption> hasMoreOptions = new LinkedHashMap<>();
    private static long nextRowId = 1;

    private SessionDatabase() {
    }

    private static String key(String sessionId, Object type) {
        return type + "#" + sessionId;
    }

    /** Stores the messages (a uuid already stored is replaced) and updates their sessions. */
    public static synchronized void saveSessions(List<SessionMessage> list) {
        if (list == null) {
            return;
        }
        for (SessionMessage m : list) {
            if (m == null || m.getUuid() == null) {
                continue;
            }
            messages.put(m.getUuid(), m);
            if (!rowIds.containsKey(m.getUuid())) {
                rowIds.put(m.getUuid(), nextRowId++);
            }
            attachStatus.put(m.getUuid(), m.getAttachStatus().getValue());
            Recent r = recents.get(key(m.getSessionId(), m.getSessionType()));
            if (r == null) {
                r = new Recent(m.getSessionId(), m.getSessionType());
                recents.put(key(m.getSessionId(), m.getSessionType()), r);
            }
            if (r.last == null || m.getTime() >= r.last.getTime()) {
                r.last = m;
            }
            boolean countUnread = m.getConfig() == null || m.getConfig().enableUnreadCount;
            if (m.getDirect() == com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In && countUnread
                    && m.getStatus() != MsgStatusEnum.read) {
                r.unread++;
            }
        }
    }

    public static synchronized List<SessionMessage> queryByUuid(List<String> uuids) {
        List<SessionMessage> out = new ArrayList<>();
        if (uuids != null) {
            for (String u : uuids) {
                SessionMessage m = messages.get(u);
                if (m != null) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    public static synchronized IMMessage getMessage(String uuid) {
        return messages.get(uuid);
    }

    /** The row id of a stored message; 0 when it is not stored. */
    public static synchronized long getRowId(String uuid) {
        Long id = rowIds.get(uuid);
        return id == null ? 0 : id;
    }

    /** The stored message status (or attachment status) value; 0 when not stored. */
    public static synchronized int getStatusValue(String uuid, boolean attachment) {
        if (attachment) {
            Integer s = attachStatus.get(uuid);
            return s == null ? 0 : s;
        }
        SessionMessage m = messages.get(uuid);
        return m == null ? 0 : m.getStatus().getValue();
    }

    public static synchronized void updateStatus(long rowId, int status, long time, long serverId) {
        for (Map.Entry<String, Long> e : rowIds.entrySet()) {
            if (e.getValue() == rowId) {
                SessionMessage m = messages.get(e.getKey());
                if (m != null) {
                    m.setStatus(MsgStatusEnum.statusOfValue(status));
                    m.setTime(time);
                    m.setServerId(serverId);
                }
                return;
            }
        }
    }

    public static synchronized RecentContact getRecentContact(String sessionId, SessionTypeEnum type) {
        return recents.get(key(sessionId, type));
    }

    public static synchronized void clearUnread(String sessionId, SessionTypeEnum type) {
        Recent r = recents.get(key(sessionId, type));
        if (r != null) {
            r.unread = 0;
        }
    }

    public static synchronized void clearStickTops() {
        stickTops.clear();
    }

    public static synchronized void saveStickTops(List<StickTopSessionInfo> infos) {
        if (infos == null) {
            return;
        }
        for (StickTopSessionInfo info : infos) {
            stickTops.put(key(info.getSessionId(), info.getSessionType()), info);
        }
    }

    public static synchronized List<StickTopSessionInfo> queryStickTops() {
        return new ArrayList<>(stickTops.values());
    }

    /** Keeps, per session, the option with the latest time. */
    public static synchronized void saveHasMoreOptions(List<RoamMsgHasMoreOption> options) {
        if (options == null) {
            return;
        }
        for (RoamMsgHasMoreOption o : options) {
            String k = key(o.getSessionId(), o.getSessionType());
            RoamMsgHasMoreOption old = hasMoreOptions.get(k);
            if (old == null || o.getTime() >= old.getTime()) {
                hasMoreOptions.put(k, o);
            }
        }
    }

    public static synchronized RoamMsgHasMoreOption queryHasMoreOption(String sessionId, Object sessionType) {
        return hasMoreOptions.get(key(sessionId, sessionType));
    }

    /** A stored session of the session list. */
    static final class Recent implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum type;
        SessionMessage last;
        int unread;
        private Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return last == null ? null : last.getFromAccount(); }
        @Override public String getFromNick() { return last == null ? null : last.getFromNick(); }
        @Override public String getRecentMessageId() { return last == null ? null : last.getUuid(); }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.getMsgType(); }
        @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.getStatus(); }
        @Override public String getContent() { return last == null ? null : last.getContent(); }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
        @Override public long getTime() { return last == null ? 0 : last.getTime(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }
}
