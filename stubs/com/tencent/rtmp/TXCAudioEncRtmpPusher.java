// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXCAudioEncRtmpPusher.
package com.tencent.rtmp;

public class TXCAudioEncRtmpPusher {
}
