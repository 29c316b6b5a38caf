/*
 * Lazily created singleton holding the context, operator auth helper, app id and listener for the
 * SDK's network work. The fields are public and set from outside.
 */
package auth.manager;

import android.content.Context;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

/**
 * Holds what the one-key SDK's network checks work with: the context, the operator's auth
 * helper and the app id, set by AuthManager.init.
 */
public class NetworkInfoManager {
    private static volatile NetworkInfoManager instance;

    /** Marker for the listener AuthManager registers. */
    public interface Listener {
    }

    public Context context;
    public GenAuthnHelper authHelper;
    public String appId;
    public Listener callback;

    public static NetworkInfoManager getInstance() {
        // Double-checked locking: the lock is taken only until the first instance exists.
        if (instance == null) {
            synchronized (NetworkInfoManager.class) {
                if (instance == null) {
                    instance = new NetworkInfoManager();
                }
            }
        }
        return instance;
    }
}
