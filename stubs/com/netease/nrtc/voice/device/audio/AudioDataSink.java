// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioDataSink.
package com.netease.nrtc.voice.device.audio;

/** Receives captured PCM frames; the buffer is reused after the call returns. */
public interface AudioDataSink {
    void onData(byte[] data, int length, int sampleRate, int channels, long timestampMs);
}
