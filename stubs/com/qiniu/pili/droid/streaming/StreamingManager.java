// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): publisher fed with external frames.
// As with a reachable media server: startStreaming reports CONNECTING then STREAMING, stopStreaming SHUTDOWN,
// through the state listener on the main thread; input frames are counted and dropped.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StreamingManager {
    final Handler main = new Handler(Looper.getMainLooper());
    final AVCodecType codecType;
    StreamingStateChangedListener stateListener;
    StreamingSessionListener sessionListener;
    /**
     * Stored but never called here, whereas the SDK sends it stream statistics while a stream
     * runs.
     */
    StreamStatusCallback statusCallback;
    StreamingProfile profile;
    boolean prepared, streaming, paused, nativeLogging;
    long videoFrames, audioFrames;
    int videoBitrate;

    public StreamingManager(Context context, AVCodecType codecType) {
        if (context == null) throw new IllegalArgumentException("context is null");
        this.codecType = codecType;
    }

    void post(final StreamingState state, final Object extra) {
        main.post(new Runnable() {
            @Override public void run() {
                StreamingStateChangedListener l = stateListener;
                if (l != null) l.onStateChanged(state, extra);
            }
        });
    }

    public void setStreamingStateListener(StreamingStateChangedListener l) { stateListener = l; }
    public void setStreamingSessionListener(StreamingSessionListener l) { sessionListener = l; }
    public void setStreamStatusCallback(StreamStatusCallback cb) { statusCallback = cb; }
    public void setStreamingProfile(StreamingProfile p) { profile = p; }
    public void setNativeLoggingEnabled(boolean enabled) { nativeLogging = enabled; }

    public boolean prepare(StreamingProfile p) {
        profile = p;
        prepared = true;
        post(StreamingState.PREPARING, null);
        post(StreamingState.READY, null);
        return true;
    }

    public synchronized boolean startStreaming() {
        if (!prepared || profile == null || profile.getPublishUrl() == null || streaming) return false;
        streaming = true;
        post(StreamingState.CONNECTING, null);
        post(StreamingState.STREAMING, null);
        return true;
    }

    public synchronized boolean stopStreaming() {
        if (!streaming) return false;
        streaming = false;
        post(StreamingState.SHUTDOWN, null);
        return true;
    }

    public void inputVideoFrame(byte[] data, int width, int height, int rotation, boolean mirror, int fmt, long tsNs) {
        if (data != null && !paused) videoFrames++;
    }

    public void inputAudioFrame(byte[] data, long tsNs, boolean eof) {
        if (data != null && !paused) audioFrames++;
    }

    /**
     * Only stores the value here, whereas the SDK applies it to the running video encoder.
     */
    public boolean adjustVideoBitrate(int bitrate) {
        if (!prepared || bitrate <= 0) return false;
        videoBitrate = bitrate;
        return true;
    }

    public boolean resume() { paused = false; return prepared; }
    public void pause() { paused = true; stopStreaming(); }

    public void destroy() {
        stopStreaming();
        prepared = false;
        stateListener = null; sessionListener = null; statusCallback = null;
    }
}
