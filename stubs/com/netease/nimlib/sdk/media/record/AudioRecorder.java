// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): records voice messages from the device microphone with MediaRecorder.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private final Runnable maxTime = new Runnable() {
        @Override
        public void run() {
            if (isRecording()) callback.onRecordReachedMaxTime(AudioRecorder.this.maxSeconds);
        }
    };

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecord() {
        if (isRecording()) return;
        callback.onRecordReady();
        File dir = new File(context.getFilesDir(), "nim/audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + type.getFileSuffix());
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (type == RecordType.AAC) {
                r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, type);
        handler.postDelayed(maxTime, maxSeconds * 1000L);
    }

    /** Ends the recording; with cancel true the file is dropped and nothing is reported as sent. */
    public void completeRecord(boolean cancel) {
        handleEndRecord(!cancel, -1);
    }

    /** Ends the recording; a finished recording of a given length in seconds is reported. */
    public void handleEndRecord(boolean success, int seconds) {
        if (!isRecording()) return;
        handler.removeCallbacks(maxTime);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        long length = seconds > 0 ? seconds * 1000L : SystemClock.elapsedRealtime() - startTime;
        if (!success) {
            file.delete();
            callback.onRecordCancel();
        } else if (!stopped || !file.exists() || file.length() == 0) {
            file.delete();
            callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, length, type);
        }
    }
}
