package app.rn.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The React side of one RNActivity: its component name, its ReactDelegate (set in onCreate), and
 * the permission listener and stored permission result. All activities share one ReactNativeHost,
 * made on first use with this app's ReactPackageImpl.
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
        synchronized (ReactActivityHost.class) {
            if (sharedHost == null) {
                sharedHost = new AppReactNativeHost(activity.getApplication());
            }
            return sharedHost;
        }
    }

    /**
     * The activity's intent extras (e.g. the start ad's uri_type and uri_param) are the JS app's
     * initial props.
     */
    public Bundle getLaunchOptions() {
        return activity.getIntent() == null ? null : activity.getIntent().getExtras();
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
