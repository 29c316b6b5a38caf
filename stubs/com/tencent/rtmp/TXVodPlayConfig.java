// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXVodPlayConfig.
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
