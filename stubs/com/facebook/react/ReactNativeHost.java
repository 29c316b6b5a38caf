// Stand-in for the React Native host (com.facebook.react): owns the application's one ReactInstanceManager, made on first use
// from the packages the subclass names.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            // Passes only the packages and the developer flag, while React Native builds the
            // manager through ReactInstanceManager.builder() with a JavaScript bundle.
            reactInstanceManager = new ReactInstanceManager(application, getPackages(), getUseDeveloperSupport());
        }
        return reactInstanceManager;
    }

    /** Whether the instance manager has been made yet. */
    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
