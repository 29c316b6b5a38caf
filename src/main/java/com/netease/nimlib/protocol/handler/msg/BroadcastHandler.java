/*
 * Handles two kinds of broadcast packets: a single pushed notification and a sync batch. Both
 * paths parse payloads with parseBroadcast and dispatch new messages through EventDispatcher.
 * Received ids are kept as a JSON array in SyncPreferences. The push path appends to that array
 * through addBroadcastId. The sync path reads it with loadBroadcastIds to skip messages already
 * dispatched, then rewrites it with saveBroadcastIds. Each path ends with an ack: a
 * BroadcastAckRequest for a push, and an AckRequest listing the newly dispatched ids for a sync.
 */
package com.netease.nimlib.protocol.handler.msg;

import android.text.TextUtils;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.protocol.PacketSender;
import com.netease.nimlib.protocol.SyncPreferences;
import com.netease.nimlib.protocol.handler.ResponseHandler;
import com.netease.nimlib.protocol.request.ack.AckRequest;
import com.netease.nimlib.protocol.request.ack.BroadcastAckRequest;
import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.protocol.response.msg.BroadcastNotifyPacket;
import com.netease.nimlib.protocol.response.sync.SyncBroadcastResponse;
import com.netease.nimlib.log.report.RetryPolicy;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.util.JsonArrayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

public class BroadcastHandler extends ResponseHandler {
    @Override
    public void onResponse(NetPacket netPacket) {
        if (netPacket instanceof BroadcastNotifyPacket) {
            BroadcastNotifyPacket packet = (BroadcastNotifyPacket) netPacket;
            // parseBroadcast returns null only for a null payload; in that case nothing is
            // dispatched, stored or acked.
            BroadcastMessage message = parseBroadcast(packet.getPayload());
            if (message != null) {
                long id = message.getId();
                EventDispatcher.notifyBroadcast(message);

                // 保存系统广播消息ID
                addBroadcastId(id);
                // 发送notify-ack
                sendBroadcastAck(netPacket, message);
            }
        } else if (netPacket instanceof SyncBroadcastResponse) {
            List<PushPacketMessage> messages = ((SyncBroadcastResponse) netPacket).getMessages();
            // The high-water mark starts from the stored value, so a batch holding only older ids
            // leaves it unchanged; an empty batch returns below without touching storage.
            long lastId = SyncPreferences.getLastBroadcastId();
            if (messages == null || messages.isEmpty()) {
                return;
            }

            // Ids stored by earlier pushes; a sync message found here was already dispatched and
            // is not dispatched again.
            HashSet<Long> cacheIds = loadBroadcastIds();
            List<Long> ids = new ArrayList<>();

            for (PushPacketMessage message : messages) {
                BroadcastMessage broadcastMessage = parseBroadcast(message);
                if (broadcastMessage == null) {
                    continue;
                }

                // Tracks the largest id seen, e.g. stored 100 and batch ids 98, 105, 103 give 105.
                if (broadcastMessage.getId() > lastId) {
                    lastId = broadcastMessage.getId();
                }

                if (!cacheIds.contains(broadcastMessage.getId())) {
                    EventDispatcher.notifyBroadcast(broadcastMessage);
                    ids.add(broadcastMessage.getId());
                } else {
                    // Removing a matched id shrinks the cache, so an id first seen by push and now
                    // repeated by the sync is not written back.
                    cacheIds.remove(broadcastMessage.getId());
                }
            }

            SyncPreferences.setLastBroadcastId(lastId);
            // Only cached ids above the new lastId survive; e.g. with lastId 105, leftover ids 104
            // and 110 leave just 110 stored.
            saveBroadcastIds(cacheIds, lastId);
            // Sent even when ids is empty, which happens when every message was already cached.
            sendBroadcastIdsAck(ids);
        }
    }

    /**
     * Appends id to the stored JSON array unless it is already there. When the stored string is
     * empty or does not parse, a new array holding just this id replaces it.
     */
    private void addBroadcastId(long id) {
        JSONArray jsonArray = null;
        String json = SyncPreferences.getBroadcastIdsJson();

        if (!TextUtils.isEmpty(json)) {
            jsonArray = JsonArrayUtils.parse(json);
            if (jsonArray != null) {
                boolean dup = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Linear scan over the stored ids; each sync prunes ids at or below the
                    // high-water mark, which keeps this list short.
                    if (id == JsonArrayUtils.getLong(jsonArray, i)) {
                        dup = true;
                        break;
                    }
                }

                if (!dup) {
                    jsonArray.put(id);
                }
            }
        }

        if (jsonArray == null) {
            jsonArray = new JSONArray();
            jsonArray.put(id);
        }

        SyncPreferences.setBroadcastIdsJson(jsonArray.toString());
    }

    private HashSet<Long> loadBroadcastIds() {
        HashSet<Long> ids = new HashSet<>();
        String json = SyncPreferences.getBroadcastIdsJson();
        if (!TextUtils.isEmpty(json)) {
            JSONArray idsArray = JsonArrayUtils.parse(json);
            if (idsArray != null) {
                for (int i = 0; i < idsArray.length(); i++) {
                    ids.add(JsonArrayUtils.getLong(idsArray, i));
                }
            }
        }

        return ids;
    }

    /**
     * A null set leaves storage untouched, while an empty set writes an empty array.
     */
    private void saveBroadcastIds(HashSet<Long> ids, long lastId) {
        if (ids != null) {
            JSONArray jsonArray = new JSONArray();
            for (Long id : ids) {
                if (id > lastId) {
                    jsonArray.put(id.longValue());
                }
            }
            SyncPreferences.setBroadcastIdsJson(jsonArray.toString());
        }
    }

    private void sendBroadcastIdsAck(List<Long> ids) {
        AckRequest req = new AckRequest();
        req.setCmd((byte) 7);
        req.setSubCmd((byte) 17);
        req.setIds(ids);
        PacketSender.getInstance().send(req, RetryPolicy.NONE);
    }

    /**
     * Copies the request id of the notification so the ack pairs with the packet that carried the
     * broadcast.
     */
    private void sendBroadcastAck(NetPacket response, BroadcastMessage message) {
        BroadcastAckRequest req = new BroadcastAckRequest();
        req.setRequestId(response.getRequestId());
        req.setBroadcastId(message.getId());
        PacketSender.getInstance().send(req, RetryPolicy.NONE);
    }

    /**
     * Id and time are read as strings and converted with Long.parseLong, so a non-numeric value
     * throws NumberFormatException instead of yielding null.
     */
    private BroadcastMessage parseBroadcast(PushPacketMessage message) {
        if (message == null) {
            return null;
        }

        BroadcastMessage broadcastMessage = new BroadcastMessage();

        broadcastMessage.setId(Long.parseLong(message.getString(1)));
        broadcastMessage.setFromAccount(message.getString(2));
        broadcastMessage.setTime(Long.parseLong(message.getString(4)));
        broadcastMessage.setContent(message.getString(5));

        return broadcastMessage;
    }
}
