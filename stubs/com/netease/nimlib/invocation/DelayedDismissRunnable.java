// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: DelayedDismissRunnable (a pending API call's result).
package com.netease.nimlib.invocation;

/** Holds the result code of a pending call and hands it to the caller's listener on commit. */
public class DelayedDismissRunnable {

    /** Hears the result code of the call (200 success). */
    public interface ResultListener {
        void onResult(int code);
    }

    private final ResultListener listener;
    private int result = 200;
    private boolean committed;

    public DelayedDismissRunnable(ResultListener listener) {
        this.listener = listener;
    }

    public DelayedDismissRunnable setResult(int code) {
        result = code;
        return this;
    }

    public int getResult() {
        return result;
    }

    /** Delivers the result once; later commits do nothing. */
    public synchronized void commit() {
        if (committed) {
            return;
        }
        committed = true;
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
