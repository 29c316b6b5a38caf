// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): SnapshotListener.
package com.tencent.liteav.videobase.render;

public interface SnapshotListener {
}
