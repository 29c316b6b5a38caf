// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SessionMessageConverter.
package com.netease.nimlib.session;

import com.netease.nimlib.SdkConfig;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Collections;
import java.util.List;

/**
 * Turns message records of the server into SessionMessages. Tags: 0 session type (0 P2P,
 * 1 team), 1 receiver (account or team id), 2 sender, 3 sender nick, 6 time, 8 message type,
 * 9 content, 11 uuid, 12 server id.
 */
public final class SessionMessageConverter {

    private SessionMessageConverter() {
    }

    private static MsgTypeEnum typeOf(int value) {
        for (MsgTypeEnum t : MsgTypeEnum.values()) {
            if (t.getValue() == value) {
                return t;
            }
        }
        return null;
    }

    /**
     * The message of the record; null without a uuid or receiver, or with an unknown type when
     * ignoreIfUnknown. needBackup marks a message from someone else, kept as unread.
     */
    public static SessionMessage fromPushMessage(PushPacketMessage m, boolean ignoreIfUnknown, boolean needBackup) {
        if (m == null || m.getString(11) == null || m.getString(1) == null) {
            return null;
        }
        MsgTypeEnum type = typeOf(m.has(8) ? m.getInt(8) : 0);
        if (type == null) {
            if (ignoreIfUnknown) {
                return null;
            }
            type = MsgTypeEnum.undef;
        }
        SessionMessage msg = new SessionMessage();
        msg.setUuid(m.getString(11));
        msg.setServerId(m.getLong(12));
        msg.setSessionType(m.getInt(0) == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P);
        msg.setSessionId(getSessionId(m));
        msg.setFromAccount(m.getString(2));
        msg.setFromNick(m.getString(3));
        msg.setTime(m.getLong(6));
        msg.setMsgType(type);
        msg.setContent(m.getString(9));
        String me = SdkConfig.getCurrentAccount();
        boolean out = me != null && me.equals(m.getString(2));
        msg.setDirect(out ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        msg.setStatus(out ? MsgStatusEnum.success : (needBackup ? MsgStatusEnum.unread : MsgStatusEnum.read));
        return msg;
    }

    /** The session of the record: the team, or the other party of a P2P chat. */
    public static String getSessionId(PushPacketMessage m) {
        if (m.getInt(0) == 1) {
            return m.getString(1);
        }
        String me = SdkConfig.getCurrentAccount();
        String from = m.getString(2);
        return me != null && me.equals(from) ? m.getString(1) : from;
    }

    /** A uuid the server made: not one of a message stored on this device. */
    public static boolean isServerUuid(String uuid) {
        return uuid != null && SessionDatabase.getRowId(uuid) == 0;
    }

    /** Puts the messages in time order. */
    public static void prepareSessions(List<SessionMessage> list) {
        if (list != null && list.size() > 1) {
            Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        }
    }

    /**
     * The session update for the messages: the last one, the count of incoming unread ones, and
     * the time the server gave for the session (else the last message's).
     */
    public static RecentUpdate buildRecentUpdate(List<SessionMessage> list, String lastTime, boolean countAll) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        prepareSessions(list);
        SessionMessage last = list.get(list.size() - 1);
        int unread = 0;
        for (SessionMessage m : list) {
            if (countAll || (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread)) {
                unread++;
            }
        }
        long time = last.getTime();
        if (lastTime != null) {
            try {
                time = Long.parseLong(lastTime);
            } catch (NumberFormatException ignored) {
            }
        }
        return new RecentUpdate(last.getSessionId(), last.getSessionType(), last, unread, time);
    }
}
