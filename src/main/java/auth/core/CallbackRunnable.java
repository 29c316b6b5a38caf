/*
 * Delivers a pre-init result on the main thread to AuthManager's preInitCallback, then clears the
 * field. A later post finds null and does nothing, so each callback fires at most once.
 */
package auth.core;

public class CallbackRunnable implements Runnable {
    public final AuthManager authManager;
    public final int errorCode;
    public final String errorMessage;

    public CallbackRunnable(AuthManager authManager, int errorCode, String errorMessage) {
        this.authManager = authManager;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (this.authManager.preInitCallback == null)
            return;
        this.authManager.preInitCallback.onResult(this.errorCode, this.errorMessage);
        this.authManager.preInitCallback = null;
    }
}
