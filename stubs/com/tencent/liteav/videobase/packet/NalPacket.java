// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): NalPacket.
package com.tencent.liteav.videobase.packet;

public class NalPacket {
}
