// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: d_2, packet framing.
package com.netease.nimlib.push.packet.c;

import java.nio.ByteBuffer;

public final class d_2 {

    private d_2() {
    }

    /** The packet's bytes framed with their length in front. */
    public static ByteBuffer a(f_2 packet) {
        byte[] body = packet == null ? new byte[0] : packet.toBytes();
        ByteBuffer buf = ByteBuffer.allocate(4 + body.length);
        buf.putInt(body.length);
        buf.put(body);
        buf.flip();
        return buf;
    }
}
