// Stand-in for the React Native host (com.facebook.react): ties an activity to the host, loading an app into a root view
// and passing the activity's lifecycle, back presses and key presses on to the instance manager.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactDelegate {
    private final Activity activity;
    private final ReactNativeHost reactNativeHost;
    private final Bundle launchOptions;
    public ReactRootView mReactRootView;

    /**
     * appKey is ignored in this stub, unlike React Native's ReactDelegate, which keeps it as the
     * main component name.
     */
    public ReactDelegate(Activity activity, ReactNativeHost reactNativeHost, String appKey, Bundle launchOptions) {
        this.activity = activity;
        this.reactNativeHost = reactNativeHost;
        this.launchOptions = launchOptions;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    public void loadApp(String appKey) {
        if (mReactRootView != null) throw new IllegalStateException("Cannot loadApp while an app is already running");
        mReactRootView = createRootView();
        mReactRootView.startReactApplication(reactNativeHost.getReactInstanceManager(), appKey, launchOptions);
    }

    /** The activity must be a DefaultHardwareBackBtnHandler, as back presses JavaScript does not take go back to it. */
    public void onHostResume() {
        if (reactNativeHost.hasInstance()) {
            reactNativeHost.getReactInstanceManager().onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
        }
    }

    public void onHostPause() {
        if (reactNativeHost.hasInstance()) reactNativeHost.getReactInstanceManager().onHostPause(activity);
    }

    public void onHostDestroy() {
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (reactNativeHost.hasInstance()) reactNativeHost.getReactInstanceManager().onHostDestroy(activity);
    }

    /** True when the host took the press (it then decides whether the activity's default runs). */
    public boolean onBackPressed() {
        if (!reactNativeHost.hasInstance()) return false;
        reactNativeHost.getReactInstanceManager().onBackPressed();
        return true;
    }

    /** No native module in this host listens for activity results, so a result has no receiver here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean shouldForwardToReactInstance) {
    }

    /** With developer support on, the menu key opens the developer options; true when the key was used. */
    public boolean shouldShowDevMenuOrReload(int keyCode) {
        if (!reactNativeHost.hasInstance() || !reactNativeHost.getUseDeveloperSupport()) return false;
        // This stub handles only the menu key, while React Native's ReactDelegate also reloads
        // JavaScript on a double tap of R.
        if (keyCode != KeyEvent.KEYCODE_MENU) return false;
        reactNativeHost.getReactInstanceManager().showDevOptionsDialog();
        return true;
    }
}
