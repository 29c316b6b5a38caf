/*
 * Clears the AuthManager's login callback, if one is set, without invoking it.
 */
package auth.core;

import auth.callback.ErrorCallback;

public class OaidResultTask implements Runnable {

    public final AuthManager mAuthManager;
    /**
     * result code
     */
    public final int mResultCode;
    /**
     * result message
     */
    public final String mResultMessage;

    public OaidResultTask(AuthManager authManager, int resultCode, String resultDetail) {
        mAuthManager = authManager;
        mResultCode = resultCode;
        mResultMessage = resultDetail;
    }

    @Override
    public void run() {

        // Read when the task executes; a null callback makes the task do nothing.
        ErrorCallback callback = mAuthManager.loginCallback;
        if (null != callback) {
            mAuthManager.loginCallback = null;
        }
    }
}
