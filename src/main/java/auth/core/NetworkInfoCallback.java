/*
 * A NetworkInfoManager listener that keeps the AuthManager it was created for.
 */
package auth.core;

import auth.manager.NetworkInfoManager;

public class NetworkInfoCallback implements NetworkInfoManager.Listener {

    public final AuthManager mAuthManager;

    public NetworkInfoCallback(AuthManager authManager) {
        mAuthManager = authManager;
    }
}
