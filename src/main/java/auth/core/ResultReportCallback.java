/*
 * A ResultReporter listener holding the AuthManager it was created for.
 */
package auth.core;

import auth.manager.ResultReporter;

public class ResultReportCallback implements ResultReporter.Listener {

    public final AuthManager mAuthManager;

    public ResultReportCallback(AuthManager authManager) {
        mAuthManager = authManager;
    }
}
