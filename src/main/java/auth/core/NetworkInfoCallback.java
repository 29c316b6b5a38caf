package auth.core;

import com.onekey.sdk.manager.NetworkInfoManager;

/**
 * Keeps the AuthManager for a NetworkInfoManager listener and overrides nothing.
 */
public class NetworkInfoCallback implements NetworkInfoManager.Listener {

    public final AuthManager mAuthManager;

    public NetworkInfoCallback(AuthManager authManager) {
        mAuthManager = authManager;
    }
}
