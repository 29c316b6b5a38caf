/*
 * Delivers a result code and message to the AuthManager's one-key result listener, then makes its
 * button clickable again.
 */
package auth.core;

import android.widget.Button;
import app.auth.OnOneKeyResultListener;

public class OaidClickTask implements Runnable {

    public final AuthManager mAuthManager;
    /**
     * result code
     */
    public final int mResultCode;
    /**
     * result message
     */
    public final String mResultMessage;

    public OaidClickTask(AuthManager authManager, int resultCode, String resultDetail) {
        mAuthManager = authManager;
        mResultCode = resultCode;
        mResultMessage = resultDetail;
    }

    @Override
    public void run() {
        // Both fields are read when the task runs, not when it is built; with no listener, the
        // button is left as it is.
        OnOneKeyResultListener listener = mAuthManager.resultCallback;
        if (null != listener) {
            listener.onResult(mResultCode, mResultMessage);
            Button button = mAuthManager.button;
            if (button != null) {
                button.setClickable(true);
            }
        }
    }
}
