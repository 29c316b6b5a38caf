// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: RecentUpdate.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** A change of one session of the session list: its new last message and the unread delta. */
public class RecentUpdate {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final SessionMessage lastMessage;
    private final int unreadDelta;
    private final long time;

    public RecentUpdate(String sessionId, SessionTypeEnum sessionType, SessionMessage lastMessage, int unreadDelta, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.lastMessage = lastMessage;
        this.unreadDelta = unreadDelta;
        this.time = time;
    }

    public String getSessionId() { return sessionId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public SessionMessage getLastMessage() { return lastMessage; }
    public int getUnreadDelta() { return unreadDelta; }
    public long getTime() { return time; }
}
