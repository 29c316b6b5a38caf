/*
 * Lazily created singleton whose public context and appId fields are filled by other code.
 */
package auth.manager;

import android.content.Context;

/**
 * Holds the context and app id the one-key SDK describes the device with, set by AuthManager.init.
 */
public class DeviceInfoManager {
    private static volatile DeviceInfoManager instance;

    public Context context;
    public String appId;

    public static DeviceInfoManager getInstance() {
        // Double-checked locking on the class; the volatile field makes the built instance visible
        // across threads.
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }
}
