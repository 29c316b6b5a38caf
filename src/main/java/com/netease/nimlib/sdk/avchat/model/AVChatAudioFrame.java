/*
 * Wraps an audio frame that may be null and passes each getter and setter through to it. With no
 * frame, the int getters return 0, getData returns null and the setters do nothing.
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nrtc.sdk.audio.AudioFrame;

import java.nio.ByteBuffer;

public class AVChatAudioFrame {

    /**
     * Set only by the constructor and possibly null, which is why every accessor checks it first.
     */
    private AudioFrame audioFrame;

    public AVChatAudioFrame(AudioFrame audioFrame) {
        this.audioFrame = audioFrame;
    }

    public int getBytesPerSample() {
        return audioFrame != null ? audioFrame.getBytesPerSample() : 0;
    }

    public int getChannels() {
        return audioFrame != null ? audioFrame.getChannels() : 0;
    }

    public ByteBuffer getData() {
        return audioFrame != null ? audioFrame.getData() : null;
    }

    /**
     * Named for the sample rate, but it reads the wrapped frame's samples-per-second value, the
     * same quantity setSamplesPerSec writes.
     */
    public int getSampleRate() {
        return audioFrame != null ? audioFrame.getSamplesPerSec() : 0;
    }

    public int getSamplesPerChannel() {
        return audioFrame != null ? audioFrame.getSamplesPerChannel() : 0;
    }

    public void setChannels(int channels) {
        if (audioFrame != null) {
            audioFrame.setChannels(channels);
        }
    }

    public void setSamplesPerChannel(int samplesPerChannel) {
        if (audioFrame != null) {
            audioFrame.setSamplesPerChannel(samplesPerChannel);
        }
    }

    public void setSamplesPerSec(int samplesPerSec) {
        if (audioFrame != null) {
            audioFrame.setSamplesPerSec(samplesPerSec);
        }
    }
}
