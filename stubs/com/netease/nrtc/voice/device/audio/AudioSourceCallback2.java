// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioSourceCallback2.
package com.netease.nrtc.voice.device.audio;

/** Hears the state changes and errors of a microphone source. */
public interface AudioSourceCallback2 {
    void onRecordStarting();

    void onRecordStarted();

    void onRecordStopped();

    void reportInitError(String message);

    void onRuntimeError(String message);
}
