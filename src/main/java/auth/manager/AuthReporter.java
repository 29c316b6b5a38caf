/*
 * Singleton that logs one line for each finished one-key request under the tag AuthReporter. Its
 * context and appId fields are set from outside.
 */
package auth.manager;

import android.content.Context;
import android.util.Log;

/**
 * Records the outcome of each one-key login request. The SDK's statistics server is not part of
 * this build, so the record goes to the log only.
 */
public class AuthReporter {
    private static volatile AuthReporter instance;

    public Context context;
    public String appId;

    public static AuthReporter getInstance() {
        if (instance == null) {
            synchronized (AuthReporter.class) {
                if (instance == null) {
                    instance = new AuthReporter();
                }
            }
        }
        return instance;
    }

    public void report(int code, String operator, int type, String resultCode, String resultMessage,
            String result, String detail, long startTime, long endTime, String firstExtra, String secondExtra,
            boolean firstFlag, boolean secondFlag) {
        // Only code, operator, type, resultCode, resultMessage and the cost appear in the line.
        // Cost is endTime minus startTime, so a request from 1000 to 1350 logs cost=350ms.
        Log.d("AuthReporter", "code=" + code + " operator=" + operator + " type=" + type + " resultCode="
                + resultCode + " message=" + resultMessage + " cost=" + (endTime - startTime) + "ms");
    }
}
