// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): a pass-through notification to a session; delivered to the receiver's observers, never stored.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Plain holder of a notification's session, sender, content, time and config; session type starts
 * as P2P, config as null.
 */
public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private String fromAccount;
    private String content;
    private long time;
    private CustomNotificationConfig config;

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public CustomNotificationConfig getConfig() { return config; }

    public void setConfig(CustomNotificationConfig config) { this.config = config; }
}
