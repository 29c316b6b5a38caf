/*
 * One callback method carrying the pre-init code and its message.
 */
package auth.callback;

/**
 * Receives the result of the one-key login SDK's pre-initialisation: a result code and its
 * message, delivered once on the main thread.
 */
public interface PreInitCallback {
    void onResult(int code, String message);
}
