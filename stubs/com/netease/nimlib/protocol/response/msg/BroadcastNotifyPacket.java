// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: BroadcastNotifyPacket.
package com.netease.nimlib.protocol.response.msg;

import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;

/** A broadcast pushed live. */
public class BroadcastNotifyPacket extends NetPacket {
    private final PushPacketMessage payload;

    public BroadcastNotifyPacket(PushPacketMessage payload) {
        this.payload = payload;
    }

    public PushPacketMessage getPayload() {
        return payload;
    }
}
