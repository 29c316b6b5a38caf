/*
 * Finishes a cloud message-history query. It converts the returned push messages to SessionMessage
 * objects and drops duplicates and any that the request's filter rejects. The list is then
 * returned through notifyResult. When the request asks for status checks, messages already stored
 * locally take their message and attachment status from SessionDatabase, and messages missing
 * locally are collected separately. After the result is delivered, the missing messages that pass
 * filterByUuids against the request's uuids are saved, with either an unread-count adjustment or
 * unread counting turned off, and a recent-contact update is dispatched.
 */
package com.netease.nimlib.protocol.handler.msg;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.logging.core.debug.DebugLog;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.request.msg.CloudHistoryRequest;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.msg.CloudHistoryPacket;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.session.SessionDatabase;
import com.netease.nimlib.session.SessionMessage;
import com.netease.nimlib.session.SessionMessageConverter;
import com.netease.nimlib.session.SessionMessageHelper;
import com.netease.nimlib.session.UnreadCountCache;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CloudHistoryHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket netPacket) {
        // A failed response still answers the caller, with a null result.
        if (!netPacket.isSuccess()) {
            notifyResult(netPacket, null);
            return;
        }

        // 获取原来请求
        CloudHistoryRequest request = (CloudHistoryRequest) getRequest(netPacket);

        // 获取数据
        List<PushPacketMessage> messages = ((CloudHistoryPacket) netPacket).getMessages();

        // 消息处理
        ArrayList<SessionMessage> sessionMessages = new ArrayList<>(messages.size());
        // Messages with no local row; it is filled only when the request has status checking on.
        ArrayList<SessionMessage> unreadMessage = new ArrayList<>();
        HashSet<String> allUuids = new HashSet<>(messages.size());
        for (PushPacketMessage pushMessage : messages) {
            // Skips an entry whose value at key 11 matches a uuid already kept, so a message
            // repeated in the response is returned once.
            if (allUuids.contains(pushMessage.getString(11))) {
                continue;
            }

            // 转换消息
            SessionMessage sessionMessage = SessionMessageConverter.fromPushMessage(pushMessage, false, false);
            IMMessageFilter filter = request.getFilter();
            // A null conversion and a filtered-out message are both dropped before their uuid is
            // added to the set.
            if (sessionMessage == null || (filter != null && filter.shouldIgnore(sessionMessage))) {
                continue;
            }

            sessionMessages.add(sessionMessage);
            allUuids.add(sessionMessage.getUuid());

            // A row id of 0 is treated as not stored locally.
            if (request.isCheckStatus() && SessionDatabase.getRowId(sessionMessage.getUuid()) == 0) {
                unreadMessage.add(sessionMessage);
            } else if (request.isCheckStatus()) {
                sessionMessage.setStatus(MsgStatusEnum.statusOfValue(SessionDatabase.getStatusValue(sessionMessage.getUuid(), false)));

                if (sessionMessage.getAttachment() instanceof FileAttachment) {
                    // Passing true reads the attachment status rather than the message status, and
                    // only file attachments get it.
                    sessionMessage.setAttachStatus(AttachStatusEnum.statusOfValue(SessionDatabase.getStatusValue(sessionMessage.getUuid(), true)));
                }
            }
        }

        SessionMessageConverter.prepareSessions(sessionMessages);

        // 日志打印
        if (CollectionUtils.isEmpty(sessionMessages)) {
            DebugLog.log("CloudMsgHistoryResponseHandler", "empty result");
        } else {
            // The null checks only guard the log line; null conversions were already skipped, so
            // entries here are not null.
            IMMessage first = sessionMessages.get(0);
            String firstUuid = first == null ? "" : first.getUuid();
            IMMessage last = sessionMessages.get(sessionMessages.size() - 1);
            String lastUuid = last == null ? "" : last.getUuid();
            String log = String.format("first msg is %s; last msg is %s", firstUuid, lastUuid);

            DebugLog.log("CloudMsgHistoryResponseHandler", log);
        }

        // The caller gets its result before the local database is updated below.
        notifyResult(netPacket, sessionMessages);

        if (unreadMessage.size() > 0) {
            // 处理本地不存在的消息
            List<SessionMessage> filterList = SessionMessageHelper.filterByUuids(unreadMessage, request.getUuids());
            if (!filterList.isEmpty()) {
                // The first filtered entry supplies the session id and type for the unread lookup,
                // and it is also the message passed to the recent update.
                SessionMessage last = filterList.get(0);
                String sessionId = last.getSessionId();
                SessionTypeEnum sessionTypeEnum = last.getSessionType();

                RecentContact recent = SessionDatabase.getRecentContact(sessionId, sessionTypeEnum);
                int unreadCount = recent == null ? 0 : recent.getUnreadCount();

                int count = 0;
                if (request.isCountUnread()) {
                    // 计算未读数与会话现有未读数之差
                    count = UnreadCountCache.getUnreadCount(sessionId, sessionTypeEnum);
                    // The dispatched count is the cached unread total minus what the recent
                    // contact already holds, e.g. cache 7 and contact 5 give 2; with no recent
                    // contact the full cached value is used.
                    count -= unreadCount;
                } else {
                    // 标记消息不计入未读
                    for (SessionMessage sessionMessage : filterList) {
                        CustomMessageConfig config = sessionMessage.getConfig();
                        if (config == null) {
                            config = new CustomMessageConfig();
                        }
                        // With unread counting off, count stays 0 and each saved message is marked
                        // not to count as unread; a new config is created for messages that have
                        // none.
                        config.enableUnreadCount = false;

                        sessionMessage.setConfig(config);
                    }
                }

                // 保存到数据库
                SessionDatabase.saveSessions(filterList);

                // 通知到上层
                EventDispatcher.notifyRecentUpdate(SessionMessageHelper.toRecentUpdateWithUnread(last, count));
            }
        }
    }
}
