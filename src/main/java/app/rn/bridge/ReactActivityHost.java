/*
 * Holds the per-activity React state and hands out one ReactNativeHost for the whole process. The
 * first call to getReactNativeHost builds it from that activity's application, and every later
 * activity gets the same object. getLaunchOptions turns the route parameters in the intent into a
 * Bundle for the JS app. The permission fields hold the listener a request installed and the
 * callback that replays a saved result.
 */
package app.rn.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionListener;
import com.melvania.velrerex.rn.HybridRouterModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The React side of one RNActivity: its component name (null for a route's screen), its
 * ReactDelegate (set in onCreate), and the permission listener and stored permission result. All
 * activities share one ReactNativeHost, made on first use with this app's ReactPackageImpl.
 */
public final class ReactActivityHost {
    private static ReactNativeHost sharedHost;

    public final Activity activity;
    public final String mainComponentName;
    public ReactDelegate reactDelegate;
    public PermissionListener permissionListener;
    public Callback permissionsCallback;

    public ReactActivityHost(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public ReactNativeHost getReactNativeHost() {
        // Locking on the class makes concurrent first calls build only one host; only the first
        // caller's application is used.
        synchronized (ReactActivityHost.class) {
            if (sharedHost == null) {
                sharedHost = new AppReactNativeHost(activity.getApplication());
            }
            return sharedHost;
        }
    }

    /**
     * The route's parameters (HybridRouterModule.EXTRA_PARAMS) as the JS app's launch options; a
     * screen opened without them (e.g. the start ad's, with uri_type and uri_param) hands on its
     * intent extras.
     */
    public Bundle getLaunchOptions() {
        if (activity.getIntent() == null) {
            return null;
        }
        // The extra is cast without a check, so a value that is not a Map with String keys fails
        // here or while iterating.
        Map<String, ?> params = (Map<String, ?>) activity.getIntent().getSerializableExtra(HybridRouterModule.EXTRA_PARAMS);
        if (params == null) {
            return activity.getIntent().getExtras();
        }
        Bundle options = new Bundle();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            // Each value must be Serializable; e.g. {"id": 5} becomes the Integer 5 under "id",
            // while a value that is not serializable throws ClassCastException.
            options.putSerializable(param.getKey(), (Serializable) param.getValue());
        }
        return options;
    }

    /**
     * The application's host: the bundled packages, without developer support.
     */
    static final class AppReactNativeHost extends ReactNativeHost {
        AppReactNativeHost(Application application) {
            super(application);
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            List<ReactPackage> packages = new ArrayList<>();
            packages.add(new ReactPackageImpl());
            return packages;
        }
    }
}
