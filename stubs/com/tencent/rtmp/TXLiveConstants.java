// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXLiveConstants.
package com.tencent.rtmp;

public class TXLiveConstants {
}
