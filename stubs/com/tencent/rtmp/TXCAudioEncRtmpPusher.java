// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): TXCAudioEncRtmpPusher, the audio side of a push. There is
// no microphone or encoder: it takes custom PCM frames while started and counts them (-1 when not started, -2 when
// the frame's format differs from the started one).
package com.tencent.rtmp;

public class TXCAudioEncRtmpPusher {
    private boolean started, customCapture;
    private int sampleRate, channels;
    private long bytes, frames, lastPts;

    public synchronized void start(int sampleRate, int channels, boolean customCapture) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.customCapture = customCapture;
        started = true;
    }

    public synchronized void stop() { started = false; }

    public synchronized int sendAudioFrame(byte[] data, int length, long pts, int sampleRate, int channels) {
        if (!started) return -1;
        if (data == null || length <= 0 || sampleRate != this.sampleRate || channels != this.channels) return -2;
        bytes += length;
        frames++;
        lastPts = pts;
        return 0;
    }
}
