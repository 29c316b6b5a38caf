/*
 * Restarts SIM info fetching: it clears the stored uuid and resets phoneInfoState to 0, so
 * getPhoneInfo takes its fresh-fetch path. It then raises the thread priority to -20 and calls
 * fetchSimInfo with the flag, the current uptime and the wall-clock time.
 */
package auth.core;

import android.os.SystemClock;

import auth.SdkState;
import auth.manager.SimInfoManager;
import auth.util.PrefsHelper;

public class InitRunnable implements Runnable {
    public final int _flag;

    public final AuthManager authManager;

    public InitRunnable(AuthManager authManager, int flag) {
        this.authManager = authManager;
        this._flag = flag;
    }

    @Override
    public void run() {
        PrefsHelper.putString(this.authManager.context, "uuid", "");
        SdkState.phoneInfoState.set(0);
        android.os.Process.setThreadPriority(-20);
        SimInfoManager.getInstance().fetchSimInfo(this._flag, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
