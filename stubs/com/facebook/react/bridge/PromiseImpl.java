// Stand-in for the React Native host (com.facebook.react): the promise a native module receives. With no
// JavaScript side to hand it to, it keeps the first outcome (a JS promise settles once; later calls are ignored)
// so that whoever made the call can read it.
package com.facebook.react.bridge;

/**
 * React Native's PromiseImpl is built with resolve and reject Callbacks and passes the outcome on
 * to them, while this stub takes no constructor arguments and keeps the first outcome for the
 * getters and await.
 */
public class PromiseImpl implements Promise {
    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;
    private Throwable throwable;

    @Override
    public synchronized void resolve(Object value) {
        if (settled) return;
        settled = true;
        resolved = true;
        this.value = value;
        notifyAll();
    }

    @Override
    public void reject(Throwable throwable) {
        reject(null, throwable == null ? null : throwable.getMessage(), throwable);
    }

    @Override
    public synchronized void reject(String code, String message, Throwable throwable) {
        if (settled) return;
        settled = true;
        this.code = code == null ? "EUNSPECIFIED" : code;
        this.message = message;
        this.throwable = throwable;
        notifyAll();
    }

    public synchronized boolean isSettled() { return settled; }

    public synchronized boolean isResolved() { return resolved; }

    public synchronized boolean isRejected() { return settled && !resolved; }

    public synchronized Object getValue() { return value; }

    public synchronized String getCode() { return code; }

    public synchronized String getMessage() { return message; }

    public synchronized Throwable getThrowable() { return throwable; }

    /** Waits up to timeoutMillis for the promise to settle; true when it has. */
    public synchronized boolean await(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!settled) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            wait(left);
        }
        return true;
    }
}
