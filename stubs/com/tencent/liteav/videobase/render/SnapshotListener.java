// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.render): SnapshotListener, receives a snapshot (null when there is no picture).
package com.tencent.liteav.videobase.render;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onComplete(Bitmap bitmap);
}
