// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: f_2, a packet body being built.
package com.netease.nimlib.push.packet.c;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes the fields of a packet in order: ints big-endian, strings length-prefixed UTF-8. */
public class f_2 {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public f_2 putInt(int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
        return this;
    }

    public f_2 putString(String s) {
        byte[] b = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        putInt(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
