// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): pushes the app's own captured audio and video into the channel. A frame is taken only while the
// engine is in a channel and not paused; with nobody else's audio in-process, the mixed audio is the local audio.
package com.youme.voiceengine;

public final class NativeEngine {
    private NativeEngine() { }

    public static boolean inputVideoFrame(byte[] data, int len, int width, int height, int format, int rotation, int mirror, long timestamp) {
        if (data == null || len <= 0 || len > data.length || width <= 0 || height <= 0) return false;
        synchronized (api.LOCK) {
            if (!api.canSend()) return false;
            api.videoInputActive = true;
            return true;
        }
    }

    public static boolean inputAudioFrame(byte[] data, int len, long timestamp) {
        if (data == null || len <= 0 || len > data.length) return false;
        YouMeAudioCallbackInterface cb;
        synchronized (api.LOCK) {
            if (!api.canSend()) return false;
            cb = api.audioCallback;
        }
        if (cb != null) cb.onAudioFrameMixed(data, len, timestamp);
        return true;
    }

    public static void stopInputVideoFrame() {
        synchronized (api.LOCK) { api.videoInputActive = false; }
    }
}
