// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioRecorder2.
package com.netease.nrtc.voice.device;

/**
 * Base of the audio sources: a recorder is started and stopped, and either pulls frames
 * (readBuffer) or is fed external frames (writeAudio).
 */
public abstract class AudioRecorder2 {

    /** Capture mute of the engine: muted sources deliver silence instead of the microphone. */
    public static volatile boolean mute;

    /** Receives the frames a source delivers. */
    public interface AudioDataSink {
        void onAudioData(byte[] data, int length, int sampleRate, int channels, long timestampMs);

        default void onData(byte[] data, int length, int sampleRate, int channels, long timestampMs) {
            onAudioData(data, length, sampleRate, channels, timestampMs);
        }
    }

    /** Hears the state changes of a source. */
    public interface AudioSourceCallback2 {
        void onRecordStarting();

        void onRecordStarted();

        void onRecordStopped();

        void onRecordInitError(String message);

        void onRecordError(String message);

        default void reportInitError(String message) {
            onRecordInitError(message);
        }

        default void onRuntimeError(String message) {
            onRecordError(message);
        }
    }

    public static void setMute(boolean muted) {
        mute = muted;
    }

    public abstract boolean startRecording(int a, int b, int c);

    public abstract void stopRecording();

    /** Feeds external audio; -1 from a source that cannot take it. */
    public int writeAudio(byte[] data, int frameCount, int sampleRate, int channels, int bytesPerSample, boolean blocking) {
        return -1;
    }

    /** Reads captured audio into data; -1 from a source that cannot be read. */
    public int readBuffer(byte[] data, int offset, int size, int sampleRate, int channelCount, boolean fix) {
        return -1;
    }
}
