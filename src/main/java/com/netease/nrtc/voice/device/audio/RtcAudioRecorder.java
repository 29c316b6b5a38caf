/*
 * Captures microphone PCM through an Android AudioRecord and pushes it to an AudioDataSink in 10
 * ms frames. startRecording builds the record through initRecorder, starts it, spawns a
 * RecordThread that reads frames in a loop, and schedules a watchdog on the UI thread;
 * stopRecording undoes these steps in reverse order. The record thread counts each delivered frame
 * in a shared FrameCounter, and the watchdog drains that counter every two seconds to detect a
 * stalled recorder. Lifecycle events and errors go to an optional AudioSourceCallback2, and
 * hardware effects are bound to the record's audio session.
 */
package com.netease.nrtc.voice.device.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRouting;
import android.media.MicrophoneInfo;
import android.os.SystemClock;

import com.netease.nrtc.voice.device.AudioDeviceHelper;
import com.netease.nrtc.voice.device.AudioEffectConfig;
import com.netease.nrtc.voice.device.AudioRecorder2;
import com.netease.yunxin.base.thread.ThreadUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Compatibility;
import com.netease.yunxin.base.utils.SystemPermissionUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RtcAudioRecorder extends AudioRecorder2 {

    private static final String TAG = "AudioSource";

    /**
     * Set only after a record has started successfully, and cleared by stopRecording.
     */
    private RtcAudioRecorder.RecordThread recordThread;
    private AudioEffectsHardware hardwareEffects;
    private AudioRecord audioRecord;
    /**
     * May be null; frames are then still read and counted but not delivered.
     */
    private final AudioDataSink dataSink;
    private final AudioSourceCallback2 callback;
    private Context context;
    /**
     * All zeros and as long as frameBuffer; it is copied over each frame while muted.
     */
    private byte[] silenceBuffer;
    /**
     * One 10 ms frame, reused for every read, so the sink receives the same array every time.
     */
    private byte[] frameBuffer;
    private RtcAudioRecorder.FrameCounter frameCounter = new RtcAudioRecorder.FrameCounter();
    /**
     * Kept so that releaseRecorder can unregister it; it is set only on API 24 and later.
     */
    private AudioRouting.OnRoutingChangedListener routingListener;

    public RtcAudioRecorder(Context context, AudioDataSink dataSink, AudioSourceCallback2 callback) {
        Trace.i(TAG, "Audio source use RtcAudioRecorder");
        this.context = context;
        this.dataSink = dataSink;
        this.callback = callback;
        // Every later use checks hardwareEffects for null before calling it.
        this.hardwareEffects = AudioEffectsHardware.create();
    }

    @Override
    public boolean startRecording(int audioSource, int sampleRate, int channelCount) {
        Trace.i(TAG, -99998L, "startRecording");
        // Returns true without reinitialising, so a second call keeps the running capture and its
        // original parameters.
        if (this.audioRecord != null) {
            Trace.e(TAG, "audio recorder is already running");
            return true;
        }
        // A leftover thread is only told to stop here; it is not joined, and the field is replaced
        // once the new record starts.
        if (this.recordThread != null) {
            this.recordThread.stopThread();
            Trace.e(TAG, "audio thread is already running");
        }
        if (this.callback != null) {
            this.callback.onRecordStarting();
        }
        // initRecorder returns frames per 10 ms, or -1; zero also counts as failure, e.g. a
        // sampleRate of 50 gives 50 / 100 = 0.
        if (this.initRecorder(audioSource, sampleRate, channelCount) <= 0) {
            this.reportInitError("init audio recorder error");
            return false;
        } else {
            try {
                this.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                Trace.e(TAG, -99998L, "AudioRecord.startRecording failed: " + e.getMessage());
                // On each failure path the effects are released before the record, the same order
                // stopRecording uses.
                if (this.hardwareEffects != null) {
                    this.hardwareEffects.release();
                }
                this.releaseRecorder();
                this.reportStartError("start audio recorder error");
                return false;
            }

            // 3 == AudioRecord.RECORDSTATE_RECORDING
            if (this.audioRecord.getRecordingState() != 3) {
                // Reached when startRecording did not throw but the record is still not recording.
                Trace.e(TAG, "audio recoding state error");
                if (this.hardwareEffects != null) {
                    this.hardwareEffects.release();
                }
                this.releaseRecorder();
                this.reportStartError("audio recoding state error");
                return false;
            } else {
                // The thread starts only once the record is recording, because its run method
                // exits with an error otherwise.
                this.recordThread = new RtcAudioRecorder.RecordThread("nrtc_audio_source");
                this.recordThread.start();
                if (this.callback != null) {
                    this.callback.onRecordStarted();
                }
                // The first watchdog check runs 2 s after start, and the watchdog reschedules
                // itself from then on.
                ThreadUtils.runOnUiThreadDelay(watchdog, 2000);
                return true;
            }
        }
    }

    private void reportStartError(String message) {
        // Forwards to callback.reportInitError, the same as reportInitError; the two differ only
        // in the logged prefix.
        Trace.e(this.TAG, -99998L, "Start recording error: " + message);
        AudioDeviceHelper.logDeviceState(this.TAG);
        if (this.callback != null) {
            this.callback.reportInitError(message);
        }
    }

    private void reportInitError(String message) {
        Trace.e(this.TAG, -99998L, "Init recording error: " + message);
        AudioDeviceHelper.logDeviceState(this.TAG);
        if (this.callback != null) {
            this.callback.reportInitError(message);
        }
    }

    @Override
    public void stopRecording() {
        Trace.i(this.TAG, -99998L, "stopRecording");
        // Removing the watchdog first keeps it from reporting a freeze while capture is being shut
        // down.
        ThreadUtils.getUiThreadHandler().removeCallbacks(this.watchdog);
        if (this.recordThread != null) {
            this.recordThread.stopThread();
            // Waits up to 500 ms; on timeout, shutdown goes on anyway and only logs.
            if (!ThreadUtils.joinUninterruptibly(this.recordThread, 500L)) {
                Trace.e(this.TAG, "Join of AudioRecordJavaThread timed out");
                AudioDeviceHelper.logDeviceState(this.TAG);
            }

            this.recordThread = null;
        }

        Trace.i(this.TAG, -99998L, "stop audioThread done");

        // Effects and the record are released after the join, so the reading thread has normally
        // left its loop and called stop by then.
        if (this.hardwareEffects != null) {
            this.hardwareEffects.release();
        }
        Trace.i(this.TAG, -99998L, "stop hardwareEffects done");
        this.releaseRecorder();
        Trace.i(this.TAG, -99998L, "stop release audio resources done");
        if (this.callback != null) {
            this.callback.onRecordStopped();
        }

    }

    private void reportRuntimeError(String message) {
        // Reports through callback.onRuntimeError; in this class only the watchdog calls it.
        Trace.e(this.TAG, -99998L, "Run-time recording error: " + message);
        AudioDeviceHelper.logDeviceState(this.TAG);
        if (this.callback != null) {
            this.callback.onRuntimeError(message);
        }
    }

    private void handleRuntimeError(String message) {
        // Called from the record thread; it reports through callback.reportInitError, like init
        // failures do.
        Trace.e(this.TAG, -99998L, "Run-time recording error: " + message);
        AudioDeviceHelper.logDeviceState(this.TAG);
        if (this.callback != null) {
            this.callback.reportInitError(message);
        }
    }

    /**
     * On Marshmallow and later the builders are used, otherwise the constructor; the declared
     * exceptions are caught by initRecorder.
     */
    @SuppressLint("NewApi")
    private void createAudioRecord(int audioSource, int sampleRate, int channelConfig, int audioFormat, int minBufferSize) throws IllegalArgumentException, UnsupportedOperationException {
        if (Compatibility.runningOnMarshmallowOrHigher()) {
            AudioFormat format = (new AudioFormat.Builder()).setEncoding(audioFormat).setSampleRate(sampleRate).setChannelMask(channelConfig).build();
            this.audioRecord = (new AudioRecord.Builder()).setAudioSource(audioSource).setAudioFormat(format).setBufferSizeInBytes(minBufferSize).build();
        } else {
            this.audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, minBufferSize);
        }

    }

    /**
     * Does nothing when there is no record, so repeated calls have no effect.
     */
    @SuppressLint("NewApi")
    private void releaseRecorder() {
        if (this.audioRecord != null) {
            // The listener is added only on API 24 and later, so on API 23 routingListener stays
            // null and this branch is skipped.
            if (Compatibility.runningOnMarshmallowOrHigher() && this.routingListener != null) {
                this.audioRecord.removeOnRoutingChangedListener(this.routingListener);
                this.routingListener = null;
            }

            this.audioRecord.release();
            this.audioRecord = null;
        }
    }

    private int getChannelConfig(int channels) {
        // Any count other than 1 maps to stereo; for example, 4 gives CHANNEL_IN_STEREO.
        return channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * 返回每 10ms 的帧数，失败时返回 -1
     */
    @SuppressLint("NewApi")
    private int initRecorder(int audioSource, int sampleRate, int inputChannels) {
        // The log line records the requested parameters before any check can fail.
        Trace.i(this.TAG, -99998L, "init (audioSource=" + audioSource + ", sampleRate=" + sampleRate + ", channels=" + inputChannels + ")");
        // Permission is checked before any AudioRecord is created, so this failure leaves nothing
        // to release.
        if (!SystemPermissionUtils.checkAudioPermission(context)) {
            Trace.e(TAG, -99998L, "init err , No audio record permission!!");
            return -1;
        } else {
            // Releases an earlier record so that only one instance is held at a time.
            if (this.audioRecord != null) {
                this.releaseRecorder();
                Trace.w(this.TAG, -99998L, "InitRecording called twice without StopRecording()");
            }

            // For example, 48000 Hz stereo gives bytesPerSample 4, framesPer10Ms 480 and
            // expectedBytesPerFrame 1920 bytes, and the method then returns 480.
            int bytesPerSample = 2 * inputChannels;
            int framesPer10Ms = sampleRate / 100;
            int expectedBytesPerFrame = bytesPerSample * framesPer10Ms;
            this.frameBuffer = new byte[expectedBytesPerFrame];
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(expectedBytesPerFrame);
            Trace.d(this.TAG, -99998L, "byteBuffer.capacity: " + byteBuffer.capacity());
            // The capacity equals expectedBytesPerFrame, so silenceBuffer matches frameBuffer in
            // length for the arraycopy in the read loop.
            this.silenceBuffer = new byte[byteBuffer.capacity()];
            Arrays.fill(this.silenceBuffer, (byte) 0);
            int channelConfig = this.getChannelConfig(inputChannels);
            // 2 == AudioFormat.ENCODING_PCM_16BIT
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, 2);
            // -1 and -2 are AudioRecord.ERROR and AudioRecord.ERROR_BAD_VALUE, which
            // getMinBufferSize returns for parameters it cannot use.
            if (minBufferSize != -1 && minBufferSize != -2) {
                Trace.d(this.TAG, -99998L, "AudioRecord default mini buffer: " + minBufferSize);
                // Twice the platform minimum, but never less than one frame: a minimum of 3840
                // gives 7680, while a minimum of 512 with a 1920-byte frame gives 1920.
                int bufferSizeInBytes = Math.max(2 * minBufferSize, this.frameBuffer.length);
                Trace.d(this.TAG, -99998L, "bufferSizeInBytes: " + bufferSizeInBytes);

                try {
                    this.createAudioRecord(audioSource, sampleRate, channelConfig, 2, bufferSizeInBytes);
                } catch (IllegalArgumentException | UnsupportedOperationException e) {
                    // Clears any partly assigned record before reporting failure.
                    this.releaseRecorder();
                    Trace.e(this.TAG, -99998L, e.getMessage());
                    return -1;
                }

                // 1 == AudioRecord.STATE_INITIALIZED
                if (this.audioRecord != null && this.audioRecord.getState() == 1) {
                    // A record built without an exception can still be uninitialized, which the
                    // else branch treats as failure; the routing listener needs API 24.
                    if (Compatibility.runningOnNougatOrHigher()) {
                        this.routingListener = new RoutingListener(this.TAG);
                        this.audioRecord.addOnRoutingChangedListener((AudioRouting.OnRoutingChangedListener) this.routingListener, null);
                    }

                    if (this.hardwareEffects != null) {
                        // Effect settings from AudioEffectConfig are passed first, and the new
                        // record's session id last.
                        this.hardwareEffects.enableEffects(AudioEffectConfig.getEffects());
                        this.hardwareEffects.setNsEnabled(AudioEffectConfig.isNsEnabled());
                        this.hardwareEffects.setAgcEnabled(AudioEffectConfig.isAgcEnabled());
                        this.hardwareEffects.enableEffects(this.audioRecord.getAudioSessionId());
                    }

                    this.logRecorderInfo();
                    this.logBufferSize();
                    return framesPer10Ms;
                } else {
                    Trace.e(this.TAG, -99998L, "Failed to create a new AudioRecord instance");
                    this.releaseRecorder();
                    return -1;
                }
            } else {
                Trace.e(this.TAG, -99998L, "AudioRecord get mini buffer failed: " + minBufferSize);
                return -1;
            }
        }
    }

    private void logRecorderInfo() {
        Trace.i(this.TAG, -99998L, "Session ID: " + this.audioRecord.getAudioSessionId() + ", channels: " + this.audioRecord.getChannelCount() + ", sample rate: " + this.audioRecord.getSampleRate());
    }

    @SuppressLint("NewApi")
    private void logBufferSize() {
        // getBufferSizeInFrames can throw IllegalStateException; it is caught so that logging
        // never fails the init.
        try {
            if (Compatibility.runningOnMarshmallowOrHigher()) {
                Trace.i(this.TAG, -99998L, "Buffer size in frames: " + this.audioRecord.getBufferSizeInFrames());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * 此采集器不支持外部输入数据，固定返回 -700
     */
    @Override
    public int readBuffer(byte[] data, int offset, int size, int sampleRate, int channelCount, boolean fix) {
        // The arguments are ignored; the return value is fixed.
        return -700;
    }

    /**
     * 每 2 秒检查一次采集帧数，连续超过 6 秒无数据则上报错误
     */
    private final Runnable watchdog = new Runnable() {
        // Survives across runs and across start and stop, and is reset only when frames arrive.
        private int idleTicks;

        @Override
        public void run() {
            // Draining the counter on each check means each tick covers only the last 2 s.
            if (RtcAudioRecorder.this.frameCounter.takeAndReset() == 0) {
                ++this.idleTicks;
                // Fires on the fourth empty check in a row: 3 × 2000 = 6000 is not above 6000, but
                // 4 × 2000 = 8000 is, so about 8 s without frames. Returning without rescheduling
                // ends the watchdog until the next start.
                if (this.idleTicks * 2000 > 6000) {
                    RtcAudioRecorder.this.reportRuntimeError("Recorder freezed.");
                    return;
                }
            } else {
                this.idleTicks = 0;
            }

            // stopRecording removes this pending run from the UI handler.
            ThreadUtils.runOnUiThreadDelay(this, 2000L);
        }
    };

    /**
     * Incremented by the record thread and drained by the watchdog on the UI thread.
     */
    public static class FrameCounter {
        private int count;

        private FrameCounter() {
            this.count = 0;
        }

        public void increment() {
            ++this.count;
        }

        public int takeAndReset() {
            // Returns the frames counted since the previous call and starts a new count.
            int value = this.count;
            this.count = 0;
            return value;
        }
    }

    public class RecordThread extends Thread {
        /**
         * Volatile so that stopThread, called from another thread, is seen by the read loop.
         */
        private volatile boolean running = true;

        public RecordThread(String name) {
            super(name);
        }

        public void stopThread() {
            Trace.i(RtcAudioRecorder.this.TAG, -99998L, "stop audio capture thread!");
            this.running = false;
        }

        @Override
        public void run() {
            // -19 equals Process.THREAD_PRIORITY_URGENT_AUDIO.
            android.os.Process.setThreadPriority(-19);
            Trace.i(RtcAudioRecorder.this.TAG, -99998L, "run audio capture thread " + ThreadUtils.getThreadInfo());
            // The local copy keeps the loop on one record even if releaseRecorder clears the
            // field.
            AudioRecord audioRecord = RtcAudioRecorder.this.audioRecord;
            if (audioRecord == null) {
                Trace.e(RtcAudioRecorder.this.TAG, -99998L, "final audioRecord is null.");
                RtcAudioRecorder.this.handleRuntimeError("audio record is null");
            } else if (audioRecord.getRecordingState() != 3) {
                Trace.e(RtcAudioRecorder.this.TAG, -99998L, " audio record thread exit, audio recording state error!");
                RtcAudioRecorder.this.handleRuntimeError("audio record state error");
            } else {
                if (Compatibility.runningOnMarshmallowOrHigher()) {
                    AudioDeviceInfo routedDevice = audioRecord.getRoutedDevice();
                    if (routedDevice != null) {
                        Trace.i(RtcAudioRecorder.this.TAG, -99998L, "Routed device: " + AudioDeviceHelper.describeDevice(routedDevice));
                    }
                }

                // getActiveMicrophones is used only for logging, so any exception is swallowed.
                if (Compatibility.runningOnPieOrHigher()) {
                    try {
                        List<MicrophoneInfo> activeMicrophones = audioRecord.getActiveMicrophones();
                        Trace.i(RtcAudioRecorder.this.TAG, "Active Microphone: ");
                        Iterator iterator = activeMicrophones.iterator();

                        while (iterator.hasNext()) {
                            MicrophoneInfo microphoneInfo = (MicrophoneInfo) iterator.next();
                            Trace.i(RtcAudioRecorder.this.TAG, "  " + AudioDeviceHelper.describeMicrophone(microphoneInfo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each read blocks until a full frame is filled or an error is returned.
                while (this.running) {
                    int bytesRead = audioRecord.read(RtcAudioRecorder.this.frameBuffer, 0, RtcAudioRecorder.this.frameBuffer.length);
                    // Rechecking after the blocking read drops a frame that arrives after
                    // stopThread.
                    if (!this.running) {
                        break;
                    }

                    // Partial reads and error codes other than -3 are skipped without counting, so
                    // the watchdog sees them as idle time.
                    if (bytesRead == RtcAudioRecorder.this.frameBuffer.length) {
                        long receiveTimeMillis = SystemClock.elapsedRealtime();
                        // Muted frames are zeroed but still delivered and counted, so the watchdog
                        // does not treat mute as a freeze.
                        if (RtcAudioRecorder.mute) {
                            System.arraycopy(RtcAudioRecorder.this.silenceBuffer, 0, RtcAudioRecorder.this.frameBuffer, 0, RtcAudioRecorder.this.frameBuffer.length);
                        }

                        if (RtcAudioRecorder.this.dataSink != null) {
                            // The sink gets the shared frameBuffer, which the next read
                            // overwrites.
                            RtcAudioRecorder.this.dataSink.onData(RtcAudioRecorder.this.frameBuffer, bytesRead, audioRecord.getSampleRate(), audioRecord.getChannelCount(), receiveTimeMillis);
                        }

                        RtcAudioRecorder.this.frameCounter.increment();
                    } else if (bytesRead == -3) {
                        // -3 == AudioRecord.ERROR_INVALID_OPERATION
                        this.running = false;
                        // The loop ends and reports the error once, which stops further reads on
                        // an invalid record.
                        RtcAudioRecorder.this.handleRuntimeError("audio record read data error");
                    }
                }

                try {
                    // Runs on this thread after the loop ends; a failure here is only logged.
                    audioRecord.stop();
                } catch (Exception e) {
                    Trace.e(RtcAudioRecorder.this.TAG, -99998L, "AudioRecord.stop failed: " + e.getMessage());
                }

            }
        }
    }
}
