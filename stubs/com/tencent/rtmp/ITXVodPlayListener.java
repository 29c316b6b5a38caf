// Stand-in for the Tencent LiteAV player/pusher SDK (com.tencent.rtmp): ITXVodPlayListener.
package com.tencent.rtmp;

public interface ITXVodPlayListener {
}
