// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ISnapshooter.
package com.netease.nrtc.video;

import android.graphics.Bitmap;

/** Hears the result of a snapshot: the bitmap, or success false and null. */
public interface ISnapshooter {
    void onSnapshotData(boolean success, Bitmap bitmap);
}
