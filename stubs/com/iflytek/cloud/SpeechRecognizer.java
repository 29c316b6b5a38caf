// Stand-in for iFlytek MSC's recogniser (com.iflytek.cloud.SpeechRecognizer) on a device with no speech input: a session
// begins, hears nothing, and ends with error 10118 ("no speech") through the listener on the main thread, after the
// "vad_bos" silence time or at stopListening. No result is ever reported. cancel ends a session without callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final long DEFAULT_VAD_BOS_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private Runnable pendingEnd;

    private SpeechRecognizer() {}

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
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isListeningTo(l)) l.onBeginOfSpeech();
            }
        });
        pendingEnd = new Runnable() {
            @Override
            public void run() {
                endWithoutSpeech(l);
            }
        };
        handler.postDelayed(pendingEnd, vadBos());
        return ErrorCode.SUCCESS;
    }

    public synchronized void stopListening() {
        final RecognizerListener l = listener;
        if (l == null) return;
        if (pendingEnd != null) handler.removeCallbacks(pendingEnd);
        handler.post(new Runnable() {
            @Override
            public void run() {
                endWithoutSpeech(l);
            }
        });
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

    private void endWithoutSpeech(RecognizerListener l) {
        synchronized (this) {
            if (listener != l) return;
            listener = null;
            pendingEnd = null;
        }
        l.onEndOfSpeech();
        l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
    }

    private synchronized long vadBos() {
        try {
            String v = params.get("vad_bos");
            return v == null ? DEFAULT_VAD_BOS_MS : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS_MS;
        }
    }
}
