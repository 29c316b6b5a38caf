/*
 * Callback for the outcome of a one-key login.
 */
package app.auth;

/**
 * Told the outcome of a one-key login: a result code and the result data (the token on success).
 */
public interface OnOneKeyResultListener {
    void onResult(int code, String data);
}
