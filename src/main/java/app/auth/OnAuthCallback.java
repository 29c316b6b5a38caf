package app.auth;

/**
 * Registered on AuthManager when the one-key login SDK is set up, to hear about its
 * initialisation; the app's own listener ignores it.
 */
public interface OnAuthCallback {
}
