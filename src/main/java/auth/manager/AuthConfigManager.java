/*
 * Process-wide singleton holding the context, operator auth helper, app id and listener for the
 * SDK's configuration work. Its fields are public and are set from outside.
 */
package auth.manager;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

/**
 * Holds what the one-key SDK's configuration fetch work with: the context, the operator's auth
 * helper and the app id, set by AuthManager.init.
 */
public class AuthConfigManager {
    private static volatile AuthConfigManager instance;

    /** Marker for the listener AuthManager registers. */
    public interface Listener {
    }

    public Context context;
    public GenAuthnHelper authHelper;
    public String appId;
    public Listener callback;

    public static AuthConfigManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the
        // volatile field makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (AuthConfigManager.class) {
                if (instance == null) {
                    instance = new AuthConfigManager();
                }
            }
        }
        return instance;
    }
}
