/*
 * A SimInfoManager listener holding the AuthManager it was created for.
 */
package auth.core;

import auth.manager.SimInfoManager;

public class SimInfoCallback implements SimInfoManager.Listener {

    public final AuthManager mAuthManager;

    public SimInfoCallback(AuthManager authManager) {
        mAuthManager = authManager;
    }
}
