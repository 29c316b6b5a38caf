// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXVodPlayer.
package com.tencent.rtmp;

public class TXVodPlayer {
}
