/*
 * Frame listener that forwards a rendered frame to the snapshooter, with the success flag true
 * exactly when a bitmap arrived and a null frame passed through with false.
 */
package app.rtc.snapshot;

import android.graphics.Bitmap;

import com.netease.nrtc.video.ISnapshooter;
import com.netease.nrtc.video.render.EglRenderer;

public final class SurfaceSnapshotListener implements EglRenderer.FrameListener {
    public final ISnapshooter snapshooter;

    public SurfaceSnapshotListener(ISnapshooter snapshooter) {
        this.snapshooter = snapshooter;
    }

    @Override
    public final void onFrame(Bitmap frame) {
        this.snapshooter.onSnapshotData(frame != null, frame);
    }
}
