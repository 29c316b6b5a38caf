/*
 * Processes a batch of roaming or offline messages; a batch counts as offline only when its sync
 * type is 4. Each message is deduplicated and converted to a SessionMessage. It is then sorted by
 * whether its uuid is a server uuid, and messages absent from the local database are also grouped
 * by session. Server-uuid messages are saved, marked read and sent, and persisted. Client-uuid
 * messages that are stored locally without a server id are set to success and dispatched again.
 * Each session group then yields a recent-contact update, and offline batches end with sync acks
 * grouped by message type.
 */
package com.netease.nimlib.protocol.handler.sync;

import com.netease.nimlib.SdkConfig;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.logging.core.debug.DebugLog;
import com.netease.nimlib.protocol.PacketSender;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.request.ack.AckRequest;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.sync.RoamMessagesResponse;
import com.netease.nimlib.log.report.RetryPolicy;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.RecentUpdate;
import com.netease.nimlib.session.SessionDatabase;
import com.netease.nimlib.session.SessionMessage;
import com.netease.nimlib.session.SessionMessageConverter;
import com.netease.nimlib.session.SessionMessageHelper;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.util.text.StringBuildHelper;

public class RoamMsgHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket response) {
        // A failed response is dropped with no dispatch and no ack.
        if (!response.isSuccess()) {
            return;
        }

        boolean isOffline = isOffline(response);

        List<com.netease.nimlib.push.packet.pack.PushPacketMessage> messages = ((RoamMessagesResponse) response).getMessages();

        HashMap<String, ArrayList<SessionMessage>> sessionMsgsMap = new HashMap<>();
        HashMap<String, String> lastMessageTimeMap = new HashMap<>();
        ArrayList<SessionMessage> sessionMsgList = new ArrayList<>();
        ArrayList<SessionMessage> statusMsgList = new ArrayList<>();
        ArrayList<com.netease.nimlib.push.packet.pack.PushPacketMessage> pushMsgList = new ArrayList<>();
        HashSet<String> allUuids = new HashSet<>(messages.size());

        for (com.netease.nimlib.push.packet.pack.PushPacketMessage message : messages) {
            if (allUuids.contains(message.getString(11))) {
                continue;
            }

            message.setInt(13, 1);

            // Does nothing here; a subclass can override it to rewrite the message before
            // conversion.
            parseBroadcastPlaceholder(message);

            boolean ignoreIfUnknown = false;
            // Backup is requested only when the value at key 2 differs from the current account;
            // Objects.equals also copes with null on either side.
            boolean needBackup = !Objects.equals(message.getString(2), SdkConfig.getCurrentAccount());
            SessionMessage sessionMessage = SessionMessageConverter.fromPushMessage(message, ignoreIfUnknown, needBackup);
            if (sessionMessage == null) {
                continue;
            }

            // 收集本地尚不存在的消息
            String sessionId = SessionMessageConverter.getSessionId(message);
            ArrayList<SessionMessage> subMsgs = sessionMsgsMap.get(sessionId);
            // Only messages with no local row for their uuid join a session group, so
            // already-stored messages produce no session notification or recent update in the loop
            // below.
            if (CollectionUtils.isEmpty(SessionDatabase.queryByUuid(CollectionUtils.listOf(sessionMessage.getUuid())))) {
                if (subMsgs == null) {
                    subMsgs = new ArrayList<>();
                    sessionMsgsMap.put(sessionId, subMsgs);
                }

                subMsgs.add(sessionMessage);
            }

            // 收集非发出消息的会话对应值
            if (sessionMessage.getDirect() != MsgDirectionEnum.Out) {
                // Overwritten per message, so the value from the last non-outgoing message of each
                // session wins; outgoing messages never set it.
                lastMessageTimeMap.put(sessionId, message.getString(6));
            }

            // uuid
            String uuid = sessionMessage.getUuid();
            allUuids.add(uuid);

            // Server-uuid messages are the ones saved, marked and persisted; the rest are treated
            // as local sends whose status may need updating.
            if (SessionMessageConverter.isServerUuid(uuid)) {
                sessionMsgList.add(sessionMessage);

                pushMsgList.add(message);
            } else {
                statusMsgList.add(sessionMessage);
            }
        }

        Set<String> serverUuidSet = SessionMessageHelper.getUuidSet(sessionMsgList);
        Set<String> clientUuidSet = SessionMessageHelper.getUuidSet(statusMsgList);

        boolean hasServerUuid = CollectionUtils.isNotEmpty(serverUuidSet);
        boolean hasClientUuid = CollectionUtils.isNotEmpty(clientUuidSet);

        // 保存消息到数据库
        if (hasServerUuid) {
            SessionDatabase.saveSessions(SessionMessageHelper.filterByUuids(sessionMsgList, serverUuidSet));
        } else {
            SessionDatabase.saveSessions(sessionMsgList);
        }

        // 更新消息的部分状态
        ArrayList<SessionMessage> localSendMsgList = new ArrayList<>(statusMsgList.size());
        localSendMsgList.addAll(hasClientUuid ? SessionMessageHelper.filterByUuids(statusMsgList, clientUuidSet) : statusMsgList);
        // Drops messages that are missing locally or already have a positive server id, leaving
        // stored local sends that still lack one.
        CollectionUtils.removeIf(localSendMsgList, sessionMessage -> hasServerId(sessionMessage));

        // 更新状态，并通知上层本地消息发送成功
        for (SessionMessage sessionMessage : localSendMsgList) {
            // The row is found by uuid, and the update writes success status plus the time and
            // server id taken from the roamed copy.
            SessionDatabase.updateStatus(SessionDatabase.getRowId(sessionMessage.getUuid()), MsgStatusEnum.success.getValue(), sessionMessage.getTime(), sessionMessage.getServerId());
            EventDispatcher.notifyMessage(sessionMessage);
        }

        // 标记已读
        SessionMessageHelper.markRead(pushMsgList);

        // 标记为已发送
        SessionMessageHelper.markSent(sessionMsgList);

        SessionMessageHelper.persist(sessionMsgList);

        // 更新会话
        ArrayList<RecentUpdate> updates = new ArrayList<>();
        for (String sessionId : sessionMsgsMap.keySet()) {
            // Each session's unstored messages are split by splitResult using the server uuid set;
            // the sessionMsgs part drives notifications and the staleMsgs part goes to
            // handleStaleMessages.
            SessionMessageHelper.SessionSplitResult splitResult = SessionMessageHelper.splitResult(sessionMsgsMap.get(sessionId), serverUuidSet);

            if (splitResult.hasSessionMsgs()) {
                ArrayList<SessionMessage> subMsgs = (ArrayList<SessionMessage>) splitResult.sessionMsgs;

                RecentUpdate recentUpdate = null;
                // With session read acks enabled, or for offline batches, only a recent update is
                // built from the messages and the session's last non-outgoing timestamp. An online
                // batch without it also dispatches the messages and takes the update from the last
                // one.
                if (SdkConfig.getOptions().sessionReadAck) { // 会话已读协议通知会话更新
                    recentUpdate = SessionMessageConverter.buildRecentUpdate(subMsgs, lastMessageTimeMap.get(sessionId), false);
                } else { // 根据离线消息标志区分
                    if (isOffline) { // 只通知会话更新
                        recentUpdate = SessionMessageConverter.buildRecentUpdate(subMsgs, lastMessageTimeMap.get(sessionId), false);
                    } else { // 通知消息以及会话更新
                        SessionMessageConverter.prepareSessions(subMsgs);

                        EventDispatcher.notifyMessages(subMsgs);

                        // The last element is used as the session's newest message, so this relies
                        // on the group keeping incoming batch order.
                        SessionMessage lastSessionMsg = subMsgs.get(subMsgs.size() - 1);
                        recentUpdate = SessionMessageHelper.toRecentUpdate(lastSessionMsg);
                    }
                }

                if (recentUpdate != null) {
                    updates.add(recentUpdate);
                }
            }

            if (splitResult.hasStaleMsgs()) {
                SessionMessageHelper.handleStaleMessages(splitResult.staleMsgs);
            }
        }

        // 批量通知会话更新
        if (!updates.isEmpty()) {
            EventDispatcher.notifyRecent(updates);
        }

        // 离线消息处理时发送同步ack
        if (isOffline) {
            // Acks cover the whole original list, including duplicates and messages that failed
            // conversion.
            sendSyncAcks(messages, response.getSeq());
        }

        DebugLog.info(StringBuildHelper.newBuilderWithString("received ")
                .append(isOffline ? "offline" : "roaming")
                .append(" messages, count=" + sessionMsgList.size()).toString());
    }

    public boolean isOffline(NetPacket response) {
        // Sync type 4 is the only value treated as offline; every other type is handled as
        // roaming.
        return response.getSyncType() == 4;
    }

    /**
     * Returns true, which removes the message from the status update, when it is null, when no
     * SessionMessage is stored for its uuid, or when the stored copy has a server id above 0.
     */
    private static Boolean hasServerId(SessionMessage msg) {
        if (msg == null) {
            return true;
        }

        IMMessage queryMsg = SessionDatabase.getMessage(msg.getUuid());
        if (!(queryMsg instanceof SessionMessage)) {
            // 找不到漫游消息
            return true;
        }

        return queryMsg.getServerId() > 0;
    }

    /**
     * Builds up to two ack requests from the batch. Every type-0 message contributes its seq.
     * Type-1 messages contribute one seq per session, the largest seen. Messages of any other type
     * are not acked.
     */
    public void sendSyncAcks(List<com.netease.nimlib.push.packet.pack.PushPacketMessage> messages, int reqSeq) {
        ArrayList<Long> offlineSeqList = new ArrayList<>(messages.size());
        HashMap<String, Long> onlineSeqMap = new HashMap<>();

        for (com.netease.nimlib.push.packet.pack.PushPacketMessage message : messages) {
            long seq = message.getLong(12);
            int msgType = message.getInt(0);

            if (msgType == 0) {
                offlineSeqList.add(seq);
            } else if (msgType == 1) {
                String sessionId = message.getString(1);

                // 每个会话只保留最大的值
                Long oSeq = onlineSeqMap.get(sessionId);
                // Keeps the maximum per session, e.g. seqs 5, 9, 7 for one session leave 9; an
                // equal value is skipped.
                if (oSeq != null && oSeq >= seq) {
                    continue;
                }

                onlineSeqMap.put(sessionId, seq);
            }
        }

        // 发送类型0消息的同步ack
        if (!offlineSeqList.isEmpty()) {
            AckRequest syncAck = new AckRequest();
            syncAck.setCmd((byte) 7);
            syncAck.setSubCmd((byte) 2);
            syncAck.setIds(offlineSeqList);

            PacketSender.getInstance().send(syncAck, RetryPolicy.NONE);
        }

        // 发送类型1消息的同步ack
        if (!onlineSeqMap.isEmpty()) {
            ArrayList<Long> seqs = new ArrayList<>(onlineSeqMap.values());

            AckRequest syncAck = new AckRequest();
            syncAck.setCmd((byte) 8);
            syncAck.setSubCmd((byte) 3);
            syncAck.setIds(seqs);

            // The response seq is copied only when positive, so 0 or a negative value leaves the
            // ack's seq unset by this method.
            if (reqSeq > 0) {
                syncAck.setSeq(reqSeq);
            }

            PacketSender.getInstance().send(syncAck, RetryPolicy.NONE);
        }
    }

    /**
     * 子类重写
     */
    public void parseBroadcastPlaceholder(com.netease.nimlib.push.packet.pack.PushPacketMessage message) {
    }
}
