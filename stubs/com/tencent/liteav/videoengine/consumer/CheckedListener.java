// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videoengine.consumer): CheckedListener, hands decoded frames to the app's
// CustomRenderListener while started, with the mirror, rotation, format and buffer type asked for recorded on the
// frame description.
package com.tencent.liteav.videoengine.consumer;

import android.os.Looper;

import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.render.RenderTypes;
import com.tencent.liteav.videobase.utils.Rotation;
import com.tencent.liteav.videoengine.render.CustomRenderListener;

public class CheckedListener {
    private final Looper looper;
    private boolean started, mirror;
    private Rotation rotation = Rotation.NORMAL;
    private CustomRenderListener listener;
    private RenderTypes.FormatType formatType;
    private RenderTypes.BufferType bufferType;

    public CheckedListener(Looper looper) { this.looper = looper; }

    public void start() { started = true; }

    public void stop() { started = false; }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setRenderRotation(Rotation rotation) { this.rotation = rotation; }

    public void setCustomRenderListener(CustomRenderListener listener, RenderTypes.FormatType formatType, RenderTypes.BufferType bufferType) {
        this.listener = listener;
        this.formatType = formatType;
        this.bufferType = bufferType;
    }

    public void renderFrame(PixelFrame frame) {
        CustomRenderListener l = listener;
        if (!started || l == null || frame == null) return;
        frame.setMirrorHorizontal(mirror ^ frame.isMirrorHorizontal());
        frame.setRotation(rotation);
        l.onRenderVideoFrame(frame);
    }
}
