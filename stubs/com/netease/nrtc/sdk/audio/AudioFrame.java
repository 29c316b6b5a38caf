// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): one block of PCM audio handed to an audio filter,
// with its layout; a filter may change the layout in place. There is no microphone: frames are made by the engine's
// caller or a test.
package com.netease.nrtc.sdk.audio;

import java.nio.ByteBuffer;

public class AudioFrame {
    private final ByteBuffer data;
    private final int bytesPerSample;
    private int samplesPerSec;
    private int channels;
    private int samplesPerChannel;

    public AudioFrame(ByteBuffer data, int samplesPerSec, int channels, int samplesPerChannel, int bytesPerSample) {
        this.data = data;
        this.samplesPerSec = samplesPerSec;
        this.channels = channels;
        this.samplesPerChannel = samplesPerChannel;
        this.bytesPerSample = bytesPerSample;
    }

    public ByteBuffer getData() { return data; }

    public int getBytesPerSample() { return bytesPerSample; }

    public int getSamplesPerSec() { return samplesPerSec; }

    public void setSamplesPerSec(int samplesPerSec) { this.samplesPerSec = samplesPerSec; }

    public int getChannels() { return channels; }

    public void setChannels(int channels) { this.channels = channels; }

    public int getSamplesPerChannel() { return samplesPerChannel; }

    public void setSamplesPerChannel(int samplesPerChannel) { this.samplesPerChannel = samplesPerChannel; }
}
