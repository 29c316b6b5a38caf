/*
 * Singleton that runs the phone-number lookup for AuthManager. fetchSimInfo always ends in a
 * failure result sent through ResultReporter.report, which routes it by type.
 */
package auth.manager;

import android.content.Context;

import app.auth.onekey.helper.OperatorInfoHelper;

/**
 * Looks up the phone number behind the SIM through the operator's one-key service. The service is
 * not reachable from this build, so every lookup ends with a failure result through
 * ResultReporter.
 */
public class SimInfoManager {
    private static volatile SimInfoManager instance;

    /** Marker for the listener AuthManager registers; the result itself goes through ResultReporter. */
    public interface Listener {
    }

    public String appId;
    public Context appContext;
    public int mode;
    public Listener callback;

    public static SimInfoManager getInstance() {
        if (instance == null) {
            synchronized (SimInfoManager.class) {
                if (instance == null) {
                    instance = new SimInfoManager();
                }
            }
        }
        return instance;
    }

    public void fetchSimInfo(int type, long tripTime, long tripTimeNano) {
        // The operator name is the only value looked up; it is read through OperatorInfoHelper
        // from appContext.
        String operator = OperatorInfoHelper.getInstance().getOperatorName(appContext);
        // Reported with code 1021, result code 200025, source 0 and fromSdk false, so the SDK is
        // not marked as having decided the result alone. type passes through, so 2 becomes an
        // operator result and 3 a login result.
        ResultReporter.getInstance().report(1021, operator,
                app.util.ToastUtil.errorResultJson(200025, "运营商认证服务不可达", "取号失败"), type, "200025",
                "运营商认证服务不可达", 0, tripTime, tripTimeNano, false);
    }
}
