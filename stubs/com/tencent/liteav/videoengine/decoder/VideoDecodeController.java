// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videoengine.decoder): VideoDecodeController. There is no codec here: while
// started, each packet it is given is counted and the first one of a run is answered with onDecodeFailed
// (ERR_VIDEO_NO_DECODER) and a key-frame request, as a decoder that cannot decode the stream does; no frame comes out.
package com.tencent.liteav.videoengine.decoder;

import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.packet.NalPacket;
import com.tencent.liteav.videobase.status.EventCode;
import com.tencent.liteav.videobase.status.StatusListener;

import java.nio.ByteBuffer;

public class VideoDecodeController {
    public interface VideoDecodeControllerListener {
        void onDecodeFailed(EventCode errorCode);
        void onDecodeFrame(PixelFrame frame, long timestampPts);
        void onDecodeSEI(ByteBuffer seiData);
        void onRequestKeyFrame();
    }

    private final StatusListener statusListener;
    private VideoDecodeControllerListener listener;
    private boolean initialized, failedReported;
    private int maxCacheHighRes, maxCacheLowRes;
    private long packets;

    public VideoDecodeController(StatusListener statusListener) { this.statusListener = statusListener; }

    public synchronized void initialize() { initialized = true; }

    public synchronized void uninitialize() { initialized = false; listener = null; }

    public synchronized void start(VideoDecodeControllerListener listener) { this.listener = listener; failedReported = false; }

    public synchronized void stop() { listener = null; }

    public void decode(NalPacket packet) {
        VideoDecodeControllerListener l;
        synchronized (this) {
            if (!initialized || listener == null || packet == null) return;
            packets++;
            if (failedReported) return;
            failedReported = true;
            l = listener;
        }
        l.onDecodeFailed(EventCode.ERR_VIDEO_NO_DECODER);
        l.onRequestKeyFrame();
    }

    /** Frames inside the decoder: none, as nothing is decoded. */
    public int getDecodingFrameCount() { return 0; }

    public synchronized void setHWDecoderMaxCache(int maxCacheForHighRes, int maxCacheForLowRes) {
        maxCacheHighRes = maxCacheForHighRes;
        maxCacheLowRes = maxCacheForLowRes;
    }
}
