// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): a session pinned to the top of the session list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Immutable holder of a pinned session's id, type, extension string, and create and update times.
 */
public class StickTopSessionInfo implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String ext;
    private final long createTime;
    private final long updateTime;

    public StickTopSessionInfo(String sessionId, SessionTypeEnum sessionType, String ext, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getSessionId() { return sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public String getExt() { return ext; }

    public long getCreateTime() { return createTime; }

    public long getUpdateTime() { return updateTime; }
}
