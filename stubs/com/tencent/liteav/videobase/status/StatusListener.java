// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatusListener.
package com.tencent.liteav.videobase.status;

public interface StatusListener {
}
