/*
 * Callback for how opening the one-key login page went.
 */
package app.auth;

/**
 * Told how opening the one-key login page went: a result code and its message.
 */
public interface OnLoginResultListener {
    void onResult(int code, String msg);
}
