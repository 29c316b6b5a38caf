// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.packet): NalPacket, one encoded video packet.
package com.tencent.liteav.videobase.packet;

import java.nio.ByteBuffer;

public class NalPacket {
    public ByteBuffer data;
    public long pts;
}
