/*
 * Routes every one-key result to AuthManager by request type and stamps each with the time it
 * ends. SimInfoManager's lookup, TimeoutTask's timeout and reportCached all end in report, so this
 * is the single path every result takes.
 */
package auth.manager;

import android.content.Context;
import android.os.SystemClock;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import auth.core.AuthManager;

/**
 * Hands the result of a one-key request to AuthManager, by the request type: 1 is the
 * pre-initialisation, 2 the phone-number lookup, anything else (3) the login itself.
 */
public class ResultReporter {
    private static volatile ResultReporter instance;

    /** Marker for the listener AuthManager registers. */
    public interface Listener {
    }

    public Context context;
    public GenAuthnHelper authHelper;
    public int reportMode;
    public Listener resultCallback;

    public static ResultReporter getInstance() {
        if (instance == null) {
            synchronized (ResultReporter.class) {
                if (instance == null) {
                    instance = new ResultReporter();
                }
            }
        }
        return instance;
    }

    /**
     * @param detail      the result as JSON text
     * @param type        the request type (1 pre-init, 2 phone number, 3 login)
     * @param source      where the result came from (0 the SDK itself)
     * @param tripTime    when the request started (uptime ms)
     * @param fromSdk     whether the SDK decided the result without asking the operator
     */
    public void report(int code, String operator, String detail, int type, String resultCode,
            String resultMessage, int source, long tripTime, long tripTimeNano, boolean fromSdk) {
        AuthManager manager = AuthManager.getInstance();
        // endTime uses the same uptime clock as tripTime, so endTime minus tripTime is the
        // request's duration: a lookup started at 5000 and ending at 5400 took 400 ms.
        long endTime = SystemClock.uptimeMillis();
        if (type == 1) {
            // Pre-init gets only the code and message; the operator, detail and timings are not
            // passed on.
            AuthManager.notifyPreInitResult(manager, code, resultMessage);
        } else if (type == 2) {
            // detail fills both the result and detail slots, the two extras are null and the last
            // flag is false; fromSdk goes through unchanged.
            AuthManager.notifyOperatorResult(manager, code, operator, type, resultCode, resultMessage, detail,
                    detail, tripTime, endTime, null, null, fromSdk, false);
        } else {
            // Any type other than 1 or 2 reaches dispatchLoginResult, so an unexpected type is
            // handled as a login.
            manager.dispatchLoginResult(code, operator, type, resultCode, resultMessage, detail, detail,
                    tripTime, endTime, null, null, fromSdk, false);
        }
    }

    /**
     * Reports a result kept from an earlier lookup. Nothing is kept in this build, so the request
     * fails as a lookup would.
     */
    public void reportCached(int type, String appId, long tripTime, long tripTimeNano) {
        // A fixed failure: code 1021, operator Unknown_Operator, result code 200025, source 0 and
        // fromSdk true. The caller's type picks the route as usual.
        report(1021, "Unknown_Operator", app.util.ToastUtil.errorResultJson(200025, "无可用的取号结果", "取号失败"), type,
                "200025", "无可用的取号结果", 0, tripTime, tripTimeNano, true);
    }
}
