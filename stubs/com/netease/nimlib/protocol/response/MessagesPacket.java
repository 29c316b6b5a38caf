// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: MessagesPacket.
package com.netease.nimlib.protocol.response;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;

import java.util.ArrayList;
import java.util.List;

/** A response that carries a list of records. */
public class MessagesPacket extends NetPacket {
    private final List<PushPacketMessage> messages = new ArrayList<>();

    public List<PushPacketMessage> getMessages() {
        return messages;
    }

    public void addMessage(PushPacketMessage message) {
        messages.add(message);
    }
}
