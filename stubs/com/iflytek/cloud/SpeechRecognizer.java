// Stand-in for iFlytek MSC's recogniser (com.iflytek.cloud.SpeechRecognizer) and the microphone it listens to: speak(words)
// is what the microphone hears next, spoken for as long as the session listens. A session that begins with words spoken
// ends at stopListening, with the cloud's answer ANSWER_MS later and them as its one result (the cloud's JSON: sn, ls,
// ws[].cw[].w; isLast true), and writes the held time's recording (a WAV of silence at "sample_rate") to
// "asr_audio_path". A session that hears nothing ends with error 10118 ("no speech") after the "vad_bos" silence time or
// at stopListening. Listener calls come on the main thread; cancel ends a session without callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final long DEFAULT_VAD_BOS_MS = 5000;
    private static final int DEFAULT_SAMPLE_RATE = 16000;
    /** How long the cloud takes to answer the last of the audio once listening stops. */
    private static final long ANSWER_MS = 300;
    private static String spoken;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private Runnable pendingEnd;
    private String words;
    private long startedAt;

    private SpeechRecognizer() {}

    /** The words the microphone hears next: the next session to begin hears them. */
    public static synchronized void speak(String words) {
        spoken = words;
    }

    /** Null until SpeechUtility.createUtility has run; otherwise the init listener is told SUCCESS. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) return null;
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** "params" with a null value clears all parameters; a null value removes one. */
    public synchronized boolean setParameter(String key, String value) {
        if (key == null) return false;
        if ("params".equals(key)) {
            if (value == null) params.clear();
            return true;
        }
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public synchronized int startListening(final RecognizerListener l) {
        if (l == null) return ErrorCode.ERROR_INVALID_PARAM;
        if (listener != null) return ErrorCode.ERROR_ENGINE_BUSY;
        listener = l;
        synchronized (SpeechRecognizer.class) {
            words = spoken;
            spoken = null;
        }
        startedAt = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isListeningTo(l)) l.onBeginOfSpeech();
            }
        });
        pendingEnd = new Runnable() {
            @Override
            public void run() {
                end(l, SystemClock.elapsedRealtime());
            }
        };
        if (words == null) handler.postDelayed(pendingEnd, number("vad_bos", DEFAULT_VAD_BOS_MS));
        return ErrorCode.SUCCESS;
    }

    public synchronized void stopListening() {
        final RecognizerListener l = listener;
        if (l == null) return;
        if (pendingEnd != null) handler.removeCallbacks(pendingEnd);
        final long stoppedAt = SystemClock.elapsedRealtime();
        Runnable end = new Runnable() {
            @Override
            public void run() {
                end(l, stoppedAt);
            }
        };
        if (words == null) handler.post(end);
        else handler.postDelayed(end, ANSWER_MS);
    }

    public synchronized void cancel() {
        if (pendingEnd != null) handler.removeCallbacks(pendingEnd);
        pendingEnd = null;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private synchronized boolean isListeningTo(RecognizerListener l) {
        return listener == l;
    }

    private void end(RecognizerListener l, long endedAt) {
        String heard;
        String path;
        long held;
        int rate;
        synchronized (this) {
            if (listener != l) return;
            listener = null;
            pendingEnd = null;
            heard = words;
            words = null;
            path = params.get("asr_audio_path");
            held = endedAt - startedAt;
            rate = (int) number("sample_rate", DEFAULT_SAMPLE_RATE);
        }
        l.onEndOfSpeech();
        if (heard == null) {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            return;
        }
        if (path != null) {
            writeRecording(new File(path), held, rate);
        }
        l.onResult(new RecognizerResult(result(heard)), true);
    }

    /** The cloud's dictation result: one sentence (sn 1), the last (ls), the words heard as one word with one candidate. */
    private static String result(String heard) {
        try {
            JSONObject cw = new JSONObject().put("sc", 0).put("w", heard);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16-bit mono PCM WAV of silence, held ms long at rate samples a second. */
    private static void writeRecording(File file, long held, int rate) {
        int size = (int) (held * rate / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(size);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[size]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized long number(String key, long fallback) {
        try {
            String v = params.get(key);
            return v == null ? fallback : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
