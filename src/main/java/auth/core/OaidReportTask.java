/*
 * Carries one authentication outcome and, when run, hands it to AuthReporter, once for each
 * registered callback.
 */
package auth.core;

import app.login.LoginManager;
import auth.callback.AuthCallback;
import auth.manager.AuthReporter;

public class OaidReportTask implements Runnable {

    public final AuthManager mAuthManager;
    /**
     * result code
     */
    public final int mResultCode;
    /**
     * result message
     */
    public final String mResultMessage;
    public final String mToken;
    public final int mOperator;
    public final String mAccessToken;
    public final String mUid;
    public final String mExtra;
    public final long mStartTime;
    public final long mEndTime;
    public final String mVendorInfo;
    public final String mReserved;
    public final boolean mFromCache;
    public final boolean mSuccess;

    /**
     * Stores every argument unchanged; credential becomes mOperator.
     */
    public OaidReportTask(AuthManager authManager,
                          int resultCode,
                          String resultDetail,
                          String token,
                          int credential,
                          String accessToken,
                          String uid,
                          String extra,
                          long startTime,
                          long endTime,
                          String vendorInfo,
                          String reserved,
                          boolean fromCache,
                          boolean success) {
        mAuthManager = authManager;
        mResultCode = resultCode;
        mResultMessage = resultDetail;
        mToken = token;
        mOperator = credential;
        mAccessToken = accessToken;
        mUid = uid;
        mExtra = extra;
        mStartTime = startTime;
        mEndTime = endTime;
        mVendorInfo = vendorInfo;
        mReserved = reserved;
        mFromCache = fromCache;
        mSuccess = success;
    }

    @Override
    public void run() {

        // The callback is cleared before reporting, so a second task for the same callback finds
        // null and reports nothing; the callback itself is never invoked here.
        AuthCallback callback = mAuthManager.authCallback;
        if (null != callback) {
            // Code 1022 sets the login flag to true and any other code sets it to false; for
            // example, 1000 clears it.
            LoginManager.loginInProgress = (mResultCode == 1022);
            mAuthManager.authCallback = null;
            // The message is passed sixth, after the uid, which is not its position in the
            // constructor.
            AuthReporter.getInstance().report(
                    mResultCode, mToken, mOperator, mAccessToken, mUid, mResultMessage, mExtra,
                    mStartTime, mEndTime, mVendorInfo, mReserved, mFromCache, mSuccess);
        }
    }
}
