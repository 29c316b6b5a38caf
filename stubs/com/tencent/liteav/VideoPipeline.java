// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): VideoPipeline, the capture/encode side of a push. There
// is no camera or encoder: it keeps its configuration and takes custom frames while started, counting them and
// publishing the frame rate (key 4001) and bitrate (key 4002) of the stream in TXCStatus.
package com.tencent.liteav;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.liteav.basic.module.TXCStatus;

import javax.microedition.khronos.egl.EGLContext;

public class VideoPipeline {
    private String id = "";
    private PushConfig config = new PushConfig();
    private boolean started, virtualCamera, encoderMirror;
    private int bitrate;
    private long frames, windowStart, windowFrames;

    public VideoPipeline(Context context) {}

    public synchronized void setID(String id) { this.id = id; }

    public synchronized void setConfig(PushConfig config) {
        this.config = config;
        bitrate = config.videoBitrate;
    }

    public synchronized void start() { started = true; frames = 0; windowStart = SystemClock.elapsedRealtime(); windowFrames = 0; }

    public synchronized void stop() { started = false; }

    public synchronized void setVirtualCameraEnabled(boolean enabled) { virtualCamera = enabled; }

    public synchronized void setEncoderMirror(boolean mirror) { encoderMirror = mirror; }

    public synchronized void setVideoBitrate(int bitrate) { this.bitrate = bitrate; }

    public synchronized int getWidth() { return config.width; }

    public synchronized int getHeight() { return config.height; }

    public synchronized void sendCustomFrame(byte[] data, int format, int width, int height, long pts) {
        if (started && data != null) countFrame();
    }

    public synchronized void sendCustomTexture(int textureId, int width, int height, EGLContext context, long pts) {
        if (started) countFrame();
    }

    private void countFrame() {
        frames++;
        windowFrames++;
        long now = SystemClock.elapsedRealtime();
        if (now - windowStart >= 1000) {
            TXCStatus.setValue(id, 4001, windowFrames * 1000.0 / (now - windowStart));
            TXCStatus.setValue(id, 4002, bitrate);
            windowStart = now;
            windowFrames = 0;
        }
    }
}
