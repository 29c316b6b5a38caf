/*
 * An AuthConfigManager listener that keeps the AuthManager it was created for.
 */
package auth.core;

import auth.manager.AuthConfigManager;

public class AuthConfigCallback implements AuthConfigManager.Listener {

    public final AuthManager mAuthManager;

    public AuthConfigCallback(AuthManager authManager) {
        mAuthManager = authManager;
    }
}
