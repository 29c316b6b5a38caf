// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SessionMessage.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;

/** A message of a session as the SDK stores it. */
public class SessionMessage implements IMMessage {
    private String uuid;
    private long serverId;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private String fromAccount;
    private String fromNick;
    private MsgDirectionEnum direct = MsgDirectionEnum.In;
    private long time;
    private String content;
    private MsgAttachment attachment;
    private MsgStatusEnum status = MsgStatusEnum.success;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private CustomMessageConfig config;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private String pushContent;
    private NIMAntiSpamOption antiSpamOption;
    private String antiCheating;
    private boolean remoteRead;

    @Override public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    @Override public long getServerId() { return serverId; }
    public void setServerId(long serverId) { this.serverId = serverId; }
    @Override public boolean isTheSame(IMMessage other) { return other != null && uuid != null && uuid.equals(other.getUuid()); }
    @Override public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    public void setMsgType(MsgTypeEnum msgType) { this.msgType = msgType; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public void setFromAccount(String account) { this.fromAccount = account; }
    @Override public String getFromNick() { return fromNick; }
    public void setFromNick(String fromNick) { this.fromNick = fromNick; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    @Override public String getContent() { return content; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public void setAttachStatus(AttachStatusEnum status) { this.attachStatus = status; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> extension) { this.remoteExtension = extension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> extension) { this.localExtension = extension; }
    @Override public String getPushContent() { return pushContent; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public void setNIMAntiSpamOption(NIMAntiSpamOption option) { this.antiSpamOption = option; }
    @Override public void setYidunAntiCheating(String antiCheating) { this.antiCheating = antiCheating; }
    @Override public boolean isRemoteRead() { return remoteRead; }
    public void setRemoteRead(boolean remoteRead) { this.remoteRead = remoteRead; }
}
