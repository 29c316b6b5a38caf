/*
 * Singleton that keeps the authorisation page's AuthPageConfig, chosen by applyConfig.
 */
package auth.manager;

import app.auth.config.AuthPageConfig;

/**
 * Holds the config the authorisation page is drawn with.
 */
public class AuthPageManager {
    private static volatile AuthPageManager instance;

    public AuthPageConfig config;

    public static AuthPageManager getInstance() {
        // Same double-checked creation as the other managers: the lock is taken only on the first
        // calls.
        if (instance == null) {
            synchronized (AuthPageManager.class) {
                if (instance == null) {
                    instance = new AuthPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the page config from the operator-specific, the China Unicom and the app's own config,
     * in that order, the first one given.
     */
    public void applyConfig(AuthPageConfig ispConfig, AuthPageConfig cuConfig, AuthPageConfig vendorConfig) {
        // Example: applyConfig(null, cu, vendor) keeps cu. With all three null, config becomes
        // null and stays so until the next call.
        if (ispConfig != null) {
            config = ispConfig;
        } else if (cuConfig != null) {
            config = cuConfig;
        } else {
            config = vendorConfig;
        }
    }
}
