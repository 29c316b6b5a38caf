// Stand-in for the NIM IM cloud SDK (com.netease.nimlib): for a session whose roaming messages were cut, where the server still has older ones.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class RoamMsgHasMoreOption implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long time;
    private final long serverId;

    /** Reads tags 1 session id, 0 session type (0 P2P, 1 team), 2 time, 3 server id; fails without a session id. */
    public RoamMsgHasMoreOption(PushPacketMessage m) {
        sessionId = m.getString(1);
        if (sessionId == null || sessionId.isEmpty()) {
            throw new IllegalArgumentException("no session id in " + m);
        }
        sessionType = m.getInt(0) == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        time = m.getLong(2);
        serverId = m.getLong(3);
    }

    public String getSessionId() { return sessionId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public long getTime() { return time; }
    public long getServerId() { return serverId; }
}
