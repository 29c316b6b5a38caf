// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: PassthroughProxyPacket.
package com.netease.nimlib.protocol.response.passthrough;

import com.netease.nimlib.protocol.response.NetPacket;
import com.netease.nimlib.push.packet.pack.PushPacketMessage;

/** The answer of the app server to a pass-through request. */
public class PassthroughProxyPacket extends NetPacket {
    private final PushPacketMessage property;

    public PassthroughProxyPacket(PushPacketMessage property) {
        this.property = property;
    }

    public PushPacketMessage getProperty() {
        return property;
    }
}
