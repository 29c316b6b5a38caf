/*
 * Stands in for a microphone by replaying PCM that callers push through writeAudio. Written frames
 * go into a byte buffer shared under lock. RecordThread pulls one 10 ms chunk about every 10 ms,
 * substitutes silence when too little is buffered, and hands the chunk to the data sink.
 * startRecording resets the buffer and starts the thread plus a watchdog on the UI thread, and
 * stopRecording tears both down. writeAudio only stores data between those two calls.
 */
package com.netease.nrtc.voice.device.audio;

import android.os.Process;
import android.os.SystemClock;

import com.netease.nrtc.voice.device.AudioRecorder2;
import com.netease.nrtc.voice.processing.AudioProcessingHelper;
import com.netease.yunxin.base.thread.ThreadUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.ArrayUtils;
import com.netease.yunxin.base.utils.Checker;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class MockAudioRecorder extends AudioRecorder2 {

    /**
     * Receives every chunk RecordThread produces, including zero-filled ones.
     */
    private final AudioRecorder2.AudioDataSink dataCallback;
    private AudioRecorder2.AudioSourceCallback2 stateCallback;

    private int sampleRate;
    private int channelCount;

    private RecordThread recordThread;
    /**
     * Gates RecordThread: reading starts only after enough audio has been written, and the flag
     * stays true until the next initRecording.
     */
    private AtomicBoolean dataReady = new AtomicBoolean(false);
    private long writeCount = 0;
    private long waitCount = 0;
    private long droppedCount = 0;
    private long lengthMs = 0;
    private long readCount = 0;
    private long emptyReadCount = 0;

    /**
     * buffer, readPosition, bufferedBytes, sampleRate and channelCount are touched only under
     * lock. Unread data occupies buffer from readPosition for bufferedBytes bytes.
     */
    private byte[] buffer = null;
    private int readPosition = 0;
    private int bufferedBytes = 0;
    private final Object lock = new Object();
    /**
     * Reused across reads and only ever grown, so the sink gets the same array object each time,
     * and the next read overwrites it.
     */
    private byte[] outBuffer = null;

    /**
     * Counts chunks that delivered real data; the watchdog reads and clears it on every check.
     */
    private ReadEventCounter emptyCounter = new ReadEventCounter();
    private final Runnable freezeWatchdog = new Runnable() {
        private int ticks;

        @Override
        public void run() {
            // A check period with no real data read counts as idle. The fourth idle check in a row
            // (4 * 2000 > 6000) reports a freeze once and stops rescheduling, while any delivered
            // chunk resets the run.
            if (emptyCounter.getAndReset() == 0) {
                ticks++;
                if (ticks * 2000 > 6000) {
                    Trace.e("MockAudioRecorder", "Recorder freezed.");
                    if (stateCallback != null) {
                        stateCallback.onRecordError("Recorder freezed.");
                    }
                    return;
                }
            } else {
                ticks = 0;
            }
            // Rechecks every 2000 ms until a freeze is reported or stopRecording removes it.
            ThreadUtils.runOnUiThreadDelay(this, 2000L);
        }
    };

    public MockAudioRecorder(AudioRecorder2.AudioDataSink callback, AudioRecorder2.AudioSourceCallback2 state) {
        this.dataCallback = callback;
        this.stateCallback = state;
    }

    private void logWriteStats() {
        Trace.i("MockAudioRecorder",
                "Write : " + writeCount +
                        ", waited: " + waitCount +
                        ", dropped: " + droppedCount +
                        ",lengthMs:" + lengthMs);
    }

    private void logReadStats() {
        Trace.i("MockAudioRecorder",
                "Read : " + readCount + ", empty: " + emptyReadCount);
    }

    /**
     * Resets counters and allocates a fresh 57600-byte buffer. sampleRate and channelCount are
     * zeroed so that the first writeAudio call always takes the format-change branch and sets
     * them.
     */
    private int initRecording() {
        Trace.i("MockAudioRecorder", "initRecording");
        this.writeCount = 0;
        this.droppedCount = 0;
        this.lengthMs = 0;
        this.waitCount = 0;
        this.emptyReadCount = 0;
        this.readCount = 0;
        this.dataReady.set(false);

        synchronized (lock) {
            buffer = new byte[57600];
            readPosition = 0;
            bufferedBytes = 0;
            channelCount = 0;
            sampleRate = 0;
        }

        return 0;
    }

    @Override
    public boolean startRecording(int sampleRate, int channels, int bytesPerSample) {
        Trace.i("MockAudioRecorder", "startRecording");
        // A thread that is still running is told to stop but is not joined before the replacement
        // starts.
        if (recordThread != null) {
            recordThread.stopThread();
            Trace.e("MockAudioRecorder", "audio thread is already running");
        }
        AudioRecorder2.AudioSourceCallback2 state = stateCallback;
        if (state != null) {
            state.onRecordStarting();
        }
        if (this.initRecording() < 0) {
            if (state != null) {
                state.onRecordInitError("init audio recorder error");
            }
            return false;
        }
        this.recordThread = new RecordThread("nrtc_audio_input");
        this.recordThread.start();
        if (state != null) {
            state.onRecordStarted();
        }
        // The first freeze check runs 4000 ms after start; later checks follow every 2000 ms.
        ThreadUtils.runOnUiThreadDelay(freezeWatchdog, 4000L);
        return true;
    }

    @Override
    public void stopRecording() {
        Trace.i("MockAudioRecorder", "stopRecording");
        // The watchdog is removed first so that a deliberate stop cannot be reported as a freeze.
        ThreadUtils.getUiThreadHandler().removeCallbacks(freezeWatchdog);
        if (recordThread != null) {
            recordThread.stopThread();
            // Waits at most 500 ms for the thread to exit; a timeout is only logged, and the
            // reference is dropped anyway.
            if (!ThreadUtils.joinUninterruptibly(recordThread, 500L)) {
                Trace.e("MockAudioRecorder", "Join of AudioRecordJavaThread timed out");
            }
            recordThread = null;
        }
        synchronized (lock) {
            // With the buffer null, later writeAudio calls, and any that wake from a wait, give up
            // with -100 instead of storing data.
            buffer = null;
            readPosition = 0;
            bufferedBytes = 0;
        }
        logWriteStats();
        logReadStats();
        AudioRecorder2.AudioSourceCallback2 state = stateCallback;
        if (state != null) {
            state.onRecordStopped();
        }
    }

    /**
     * 帧数据写入到队列
     */
    @Override
    public int writeAudio(byte[] data, int frameCount, int sampleRate, int channels, int bytesPerSample, boolean blocking) {
        // The format must be listed in AudioProcessingHelper.sampleRates and channelCounts, and
        // samples must be 16-bit; otherwise the Checker argument check fails.
        Checker.checkArgument(ArrayUtils.contains(AudioProcessingHelper.sampleRates, sampleRate), "audio sample rate illegality:" + sampleRate);
        Checker.checkArgument(ArrayUtils.contains(AudioProcessingHelper.channelCounts, channels), "audio channel illegality:" + channels);
        Checker.checkArgument(bytesPerSample == 2, "need pcm 16");
        int remainCount = frameCount;
        // Loops until the frames are stored or dropped, the buffer is gone, or the wait is
        // interrupted. At most one wait happens, because blocking is cleared after it.
        while (true) {
            if (remainCount > 0) {
                synchronized (lock) {
                    if (buffer == null) {
                        break;
                    }
                    // A change of rate or channels discards everything buffered, so one chunk
                    // never mixes formats.
                    if (this.sampleRate != sampleRate || this.channelCount != channels) {
                        this.sampleRate = sampleRate;
                        this.channelCount = channels;
                        readPosition = 0;
                        bufferedBytes = 0;
                    }
                    int totalCapacity = buffer.length;
                    int available0 = bufferedBytes;
                    int writeOffset0 = readPosition;
                    // Counts two bytes per frame, so 480 frames give 960 bytes. At 48000 Hz mono,
                    // dataDurationMs is 480 * 1000 / 48000 = 10.
                    int dataByteCount = remainCount * 1 * 2;
                    int totalFrameCount = sampleRate * channels;
                    int dataDurationMs = remainCount * 1000 / totalFrameCount;
                    int totalCapacity2 = (totalCapacity - available0) - writeOffset0;
                    // When the free tail after the unread bytes is too short, the unread bytes are
                    // moved to the front so the space the reader has already consumed can be
                    // reused.
                    if (totalCapacity2 < dataByteCount) {
                        System.arraycopy(buffer, writeOffset0, buffer, 0, available0);
                        readPosition = 0;
                    }
                    byte[] dst = buffer;
                    int capacity = dst.length;
                    int pos = bufferedBytes;
                    int writeOffset = readPosition;
                    int filled = (capacity - pos) - writeOffset;
                    // If there is still too little room after compaction, a non-blocking call
                    // drops the whole chunk rather than writing part of it.
                    if (filled < dataByteCount) {
                        if (!blocking) {
                            droppedCount++;
                            break;
                        }
                        // Waits about as long as the reader needs to free the missing bytes, plus
                        // 100 ms. For example, 960 missing bytes at 48000 Hz mono give 960 * 1000
                        // / 96000 + 100 = 110 ms.
                        int waitMs = (((dataByteCount - filled) * 1000) / (totalFrameCount * 1 * 2)) + 100;
                        try {
                            waitCount++;
                            lock.wait(waitMs);
                            blocking = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    } else {
                        // New bytes go straight after the unread ones.
                        System.arraycopy(data, 0, dst, writeOffset + pos, dataByteCount);
                        bufferedBytes += dataByteCount;
                        writeCount++;
                        lengthMs += dataDurationMs;
                        // Becomes true once more than two writes totalling over 60 ms have
                        // arrived, which is after the seventh write of 10 ms each. compareAndSet
                        // never turns it back off.
                        dataReady.compareAndSet(false, writeCount > 2 && lengthMs > 60);
                        remainCount = 0;
                    }
                }
            } else {
                break;
            }
        }
        // -100 means the frames were not stored: they were dropped, the wait was interrupted, or
        // the recorder was stopped.
        return remainCount > 0 ? -100 : 0;
    }

    /**
     * A plain counter that RecordThread increments and the UI-thread watchdog reads and clears.
     */
    public static class ReadEventCounter {

        private int count = 0;

        private ReadEventCounter() {
        }

        public void increment() {
            count++;
        }

        public int getAndReset() {
            int t = count;
            this.count = 0;
            return t;
        }

    }

    public class RecordThread extends Thread {

        private volatile boolean running = true;
        /**
         * Accumulates the gap between the 10 ms period and the real time between reads. Negative
         * values carry over, so a slow pass shortens later sleeps.
         */
        private volatile int sleepDebtMs = 0;
        private long lastReadTimeMs = 0;

        public RecordThread(String name) {
            super(name);
        }

        public void stopThread() {
            Trace.i("MockAudioRecorder", "stopThread");
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            Process.setThreadPriority(-19);
            Trace.i("MockAudioRecorder", "AudioRecordThread" + ThreadUtils.getThreadInfo());
            while (running) {
                // Until dataReady is set, the thread only polls every 10 ms and delivers nothing;
                // an interrupt here ends the thread.
                if (!dataReady.get()) {
                    try {
                        Thread.sleep(10);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // If the previous pass took 4 ms, the thread sleeps 6 ms. If it took 15 ms, the
                // debt becomes -5, and the next pass's sleep is cut by 5 ms.
                if (lastReadTimeMs != 0) {
                    int timePassed = (int) (SystemClock.elapsedRealtime() - lastReadTimeMs);
                    int expectedSleep = 10 - timePassed;
                    sleepDebtMs += expectedSleep;
                    if (sleepDebtMs > 0) {
                        try {
                            Thread.sleep(sleepDebtMs);
                            sleepDebtMs = 0;
                        } catch (InterruptedException e) {
                            Trace.e("MockAudioRecorder", "interrupted audio record thread!");
                            break;
                        }
                    }
                }
                lastReadTimeMs = SystemClock.elapsedRealtime();
                int bufferLength;
                int channelCount1;
                int sampleRate1;
                synchronized (lock) {
                    // One read is 10 ms of 16-bit audio, so 48000 Hz stereo gives 2 * 2 * 480 =
                    // 1920 bytes. While rate and channels are still 0, the length is 0.
                    bufferLength = channelCount * 2 * (sampleRate / 100);
                    if (outBuffer == null || outBuffer.length < bufferLength) {
                        outBuffer = new byte[bufferLength];
                    }
                    // Too little data gives a zero-filled chunk, so the sink keeps receiving a
                    // steady stream even when writers fall behind.
                    if (buffer == null || bufferedBytes < bufferLength) {
                        Arrays.fill(outBuffer, (byte) 0);
                        emptyReadCount++;
                    } else {
                        System.arraycopy(buffer, readPosition, outBuffer, 0, bufferLength);
                        readPosition += bufferLength;
                        bufferedBytes -= bufferLength;
                        emptyCounter.increment();
                    }
                    // The format is copied under lock, so the callback made outside the lock
                    // reports the format that matches this chunk.
                    sampleRate1 = sampleRate;
                    channelCount1 = channelCount;
                }
                // Nothing is delivered while no format has been set.
                if (bufferLength > 0) {
                    AudioRecorder2.AudioDataSink callback = dataCallback;
                    if (callback != null) {
                        callback.onAudioData(outBuffer, bufferLength, sampleRate1, channelCount1, 0L);
                    }
                }
            }
            Trace.i("MockAudioRecorder", "audio thread stop");
        }
    }

}
