// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: PassthroughNotifyPacket.
package com.netease.nimlib.protocol.response.passthrough;

import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;

/** A pass-through notification pushed by the app server. */
public class PassthroughNotifyPacket extends NetPacket {
    private final PushPacketMessage property;

    public PassthroughNotifyPacket(PushPacketMessage property) {
        this.property = property;
    }

    public PushPacketMessage getProperty() {
        return property;
    }
}
