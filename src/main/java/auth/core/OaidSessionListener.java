/*
 * A SessionReporter listener that, at construction, stores as mSessionId the operator that
 * OperatorInfoHelper reports for the AuthManager's context.
 */
package auth.core;

import app.auth.onekey.helper.OperatorInfoHelper;
import com.onekey.sdk.manager.SessionReporter;

public class OaidSessionListener implements SessionReporter.Listener {

    public final AuthManager mAuthManager;
    public String mSessionId;

    public OaidSessionListener(AuthManager authManager) {
        mAuthManager = authManager;
        mSessionId = OperatorInfoHelper.getInstance().getOperator(mAuthManager.context);
    }
}
