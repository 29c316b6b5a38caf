/*
 * Runs the manager's full identifier lookup and saves the result in preferences under
 * "deviceOaid"; any exception is swallowed, so nothing is saved on failure.
 */
package app.oaid.provider;

import android.content.Context;
import auth.util.PrefsHelper;

public class OaidFetchRunnable implements Runnable {

    public final OaidManager mOaidManager;
    public final Context mContext;

    public OaidFetchRunnable(OaidManager oaidManager, Context context) {
        mOaidManager = oaidManager;
        mContext = context;
    }

    @Override
    public void run() {
        try {
            String oaid = OaidManager.fetchOaid(mOaidManager, mContext);
            PrefsHelper.putString(mContext, "deviceOaid", oaid);
        } catch (Exception e) {

        }
    }
}
