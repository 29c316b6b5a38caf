// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): TXLog.
package com.tencent.rtmp;

public class TXLog {
}
