/*
 * Starts a background OAID fetch only when SdkState.oaidEnabled is set and b0 accepts the cached
 * deviceOaid value. The OaidManager singleton is created lazily and handed to OaidFetchRunnable on
 * a new thread. Because of that thread, this runnable finishes at once on initExecutor.
 */
package auth.core;

import android.content.Context;

import auth.SdkState;
import app.oaid.provider.OaidFetchRunnable;
import app.oaid.provider.OaidManager;
import auth.util.PrefsHelper;

public class OaidRunnable implements Runnable {

    public final Context context;

    public OaidRunnable(AuthManager authManager, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // 查找缓存中的oaid
        String oaid = PrefsHelper.getString(this.context, "deviceOaid", null);
        if (SdkState.oaidEnabled && app.util.ToastUtil.b0(oaid)) {
            if (OaidManager.mInstance == null)
                OaidManager.mInstance = new OaidManager();
            new Thread(new OaidFetchRunnable(OaidManager.mInstance, this.context)).start();
        }
    }
}
