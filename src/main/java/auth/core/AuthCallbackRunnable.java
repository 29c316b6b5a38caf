/*
 * Posted with a result code and message; when run, it clears the manager's waiting authCallback.
 */
package auth.core;

/**
 * Delivers an auth result on the main thread: the waiting AuthCallback is cleared, so it hears one
 * result only.
 */
public class AuthCallbackRunnable implements Runnable {
    public final AuthManager authManager;
    public final int code;
    public final String message;

    public AuthCallbackRunnable(AuthManager authManager, int code, String message) {
        this.authManager = authManager;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Once the field is cleared, a later run finds null and does nothing, so a second post
        // changes nothing.
        if (authManager.authCallback != null) {
            authManager.authCallback = null;
        }
    }
}
