// Stand-in for the React Native host (com.facebook.react): builds the React context with the packages' native modules and
// follows the hosting activity's lifecycle. No JavaScript engine runs: what native code sends to JavaScript is recorded by
// the context, and a back press no script can take goes back to the activity.
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final boolean useDeveloperSupport;
    private volatile ReactApplicationContext currentReactContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private boolean resumed;

    ReactInstanceManager(Application application, List<ReactPackage> packages, boolean useDeveloperSupport) {
        this.application = application;
        this.packages = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
        this.useDeveloperSupport = useDeveloperSupport;
    }

    /** The context once it has been created, else null. */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /**
     * Creates the context once: every package's native modules are made (their names must be unique) and initialized,
     * and the context takes up the current activity if it is resumed. There is no script bundle to load, so
     * this is done at once on the UI thread.
     */
    void createReactContext() {
        UiThreadUtil.assertOnUiThread();
        if (currentReactContext != null) return;
        ReactApplicationContext context = new ReactApplicationContext(application);
        Set<String> names = new HashSet<>();
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (!names.add(module.getName())) throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
                modules.add(module);
            }
            reactPackage.createViewManagers(context);
        }
        currentReactContext = context;
        for (NativeModule module : modules) module.initialize();
        if (resumed && currentActivity != null) context.onHostResume(currentActivity);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        UiThreadUtil.assertOnUiThread();
        currentActivity = activity;
        backBtnHandler = defaultBackButtonImpl;
        resumed = true;
        ReactApplicationContext context = currentReactContext;
        if (context != null) context.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        // This stub ignores a pause from another activity, while React Native asserts that the
        // paused activity is the current one.
        if (activity != currentActivity) return;
        resumed = false;
        ReactApplicationContext context = currentReactContext;
        if (context != null) context.onHostPause();
    }

    /** When the hosting activity goes, the context loses its activity; the modules stay for the next host. */
    public void onHostDestroy(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity != currentActivity) return;
        resumed = false;
        currentActivity = null;
        backBtnHandler = null;
        ReactApplicationContext context = currentReactContext;
        if (context != null) context.onHostDestroy();
    }

    /** Offers the press to JavaScript as "hardwareBackPress"; with no script to take it, the activity's default runs. */
    public void onBackPressed() {
        UiThreadUtil.assertOnUiThread();
        ReactApplicationContext context = currentReactContext;
        if (context != null) context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
        if (backBtnHandler != null) backBtnHandler.invokeDefaultOnBackPressed();
    }

    /** A link the activity was opened with (ACTION_VIEW) goes to JavaScript as a "url" event. */
    public void onNewIntent(Intent intent) {
        UiThreadUtil.assertOnUiThread();
        ReactApplicationContext context = currentReactContext;
        // This stub only emits the url of a VIEW intent, while React Native also takes NFC
        // NDEF-discovered links and passes every new intent on to the context's activity-event
        // listeners.
        if (context == null || intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) return;
        WritableMap map = Arguments.createMap();
        map.putString("url", intent.getData().toString());
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("url", map);
    }

    /** With developer support on, tells the user on the current activity that there is no script to reload or debug. */
    public void showDevOptionsDialog() {
        UiThreadUtil.assertOnUiThread();
        if (!useDeveloperSupport || currentActivity == null || currentActivity.isFinishing()) return;
        new AlertDialog.Builder(currentActivity)
                .setTitle("React Native")
                .setMessage("No JavaScript runs in this host: nothing to reload or debug.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
