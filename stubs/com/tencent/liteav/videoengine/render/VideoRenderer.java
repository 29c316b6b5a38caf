// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videoengine.render): VideoRenderer, renders decoded frames into a
// TXCloudVideoView. The view shows nothing: the renderer keeps its state (view, rotation, scale, started/paused) and
// counts the frames it is given while started; a snapshot has no picture (null), answered on the renderer's looper.
package com.tencent.liteav.videoengine.render;

import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.render.RenderTypes;
import com.tencent.liteav.videobase.render.SnapshotListener;
import com.tencent.liteav.videobase.status.StatusListener;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoRenderer {
    private final Handler handler;
    private final StatusListener statusListener;
    private TXCloudVideoView view;
    private Rotation rotation = Rotation.NORMAL;
    private RenderTypes.ScaleType scaleType = RenderTypes.ScaleType.CENTER_CROP;
    private boolean started, paused;
    private long renderedFrames;

    public VideoRenderer(Looper looper, StatusListener statusListener) {
        handler = new Handler(looper);
        this.statusListener = statusListener;
    }

    public void setDisplayView(TXCloudVideoView view) { this.view = view; }

    public void start() { started = true; paused = false; }

    public void pause() { paused = true; }

    public void stop() { started = false; paused = false; }

    public void renderFrame(PixelFrame frame) { if (started && !paused && frame != null && view != null) renderedFrames++; }

    public void setRenderRotation(Rotation rotation) { this.rotation = rotation; }

    public void setScaleType(RenderTypes.ScaleType scaleType) { this.scaleType = scaleType; }

    public void takeSnapshot(final SnapshotListener listener) {
        if (listener == null) return;
        handler.post(new Runnable() { @Override public void run() { listener.onComplete(null); } });
    }
}
