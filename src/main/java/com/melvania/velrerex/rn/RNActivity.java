/*
 * Hosts a React Native screen inside the app's base activity, forwarding lifecycle calls, back
 * presses, key events, new intents, focus changes and permission requests to a ReactActivityHost
 * and the HostRootViewDelegate that onCreate builds. The component name comes from
 * getMainComponentName or, when that is null, from the intent's route extra. With neither name, no
 * React view is loaded. The pause, resume, destroy, back and activity-result handlers read
 * delegate.reactDelegate, which only onCreate assigns, so onCreate must run first. It also settles
 * the image-crop promise that ApiModule holds in a static field.
 */
package com.melvania.velrerex.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.core.async.Scene;
import app.rn.bridge.HostRootViewDelegate;
import app.rn.bridge.PermissionResultCallback;
import app.rn.bridge.ReactActivityHost;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactInstanceManager;

public class RNActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    /**
     * Built during construction, so createDelegate and getMainComponentName run before onCreate
     * and before any subclass field initializers; an override must not rely on subclass fields.
     */
    public final ReactActivityHost delegate = createDelegate();

    public ReactActivityHost createDelegate() {
        return new ReactActivityHost(this, getMainComponentName());
    }

    /**
     * The default null means onCreate loads the route that the screen was opened with
     * (HybridRouterModule.EXTRA_ROUTE); subclasses override this to name the JS component.
     */
    public String getMainComponentName() {
        return null;
    }

    @Override
    public Scene getScene() {
        return Scene.busy;
    }

    /**
     * React receives every result first; only request code 189 then goes on to settle the crop
     * promise.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.reactDelegate.onActivityResult(requestCode, resultCode, data, true);
        // Crop result for the promise pending in ApiModule
        if (requestCode == 189) {

            // With no pending promise the crop result is dropped; results other than RESULT_OK
            // reject any pending promise.
            if (ApiModule.cropPromise != null) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    ApiModule.cropPromise.reject(new Exception("未知错误"));
                    ApiModule.cropPromise = null;
                    return;
                }
                String result = data.getStringExtra("path");
                if (!TextUtils.isEmpty(result)) {
                    ApiModule.cropPromise.resolve("file://" + result);
                } else {
                    ApiModule.cropPromise.reject(new Exception("未知错误"));
                }
                // Cleared after resolving or rejecting, so a later result with the same code finds
                // no promise and is ignored.
                ApiModule.cropPromise = null;
            }

        }
    }

    /**
     * React gets the back press first; the activity's own handling runs only when the delegate
     * reports it did not consume it.
     */
    @Override
    public void onBackPressed() {
        if (!delegate.reactDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactActivityHost delegate = this.delegate;
        // An explicit component name wins over the route extra in the launching intent.
        String mainComponentName = delegate.mainComponentName != null ? delegate.mainComponentName
                : getIntent().getStringExtra(HybridRouterModule.EXTRA_ROUTE);
        Activity activity = delegate.activity;
        Assertions.assertNotNull(activity);
        ReactNativeHost host = delegate.getReactNativeHost();
        Bundle launchOptions = delegate.getLaunchOptions();
        // Stored on the shared host so every later lifecycle forwarder reaches this same delegate.
        ReactDelegate reactDelegate = delegate.reactDelegate = new HostRootViewDelegate(delegate, activity, host, mainComponentName, launchOptions);
        // With no name the root view is neither loaded nor set as content, so the activity shows
        // no React view.
        if (mainComponentName != null) {
            reactDelegate.loadApp(mainComponentName);
            Activity contentActivity = delegate.activity;
            Assertions.assertNotNull(contentActivity);
            contentActivity.setContentView(delegate.reactDelegate.mReactRootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegate.reactDelegate.onHostDestroy();
        // Every instance except CCMHomeActivity tells JS that a top navigation container was
        // destroyed.
        if (!(this instanceof CCMHomeActivity)) {
            EventEmitterModule.emitEvent("onTopNavigationContainerDestroy");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ReactActivityHost delegate = this.delegate;
        boolean handled;
        // Fast-forward starts key tracking only while a React instance exists with developer
        // support on, which is what lets a held key reach onKeyLongPress below.
        if (delegate.getReactNativeHost().hasInstance() && delegate.getReactNativeHost().getUseDeveloperSupport() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            event.startTracking();
            handled = true;
        } else {
            handled = false;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        ReactActivityHost delegate = this.delegate;
        boolean handled;
        if (delegate.getReactNativeHost().hasInstance() && delegate.getReactNativeHost().getUseDeveloperSupport() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            // Holding fast-forward opens the React developer options dialog.
            delegate.getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            handled = true;
        } else {
            handled = false;
        }
        return handled || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate decides whether this key release opens the dev menu or reloads; if it
        // returns false the activity handles the key.
        return delegate.reactDelegate.shouldShowDevMenuOrReload(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ReactActivityHost delegate = this.delegate;
        boolean handled;
        // Without a React instance the intent falls back to the activity's default handling.
        if (delegate.getReactNativeHost().hasInstance()) {
            delegate.getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.reactDelegate.onHostPause();
    }

    /**
     * The result is not delivered here; it is wrapped and kept on the host until the next onResume
     * runs it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReactActivityHost delegate = this.delegate;
        delegate.permissionsCallback = new PermissionResultCallback(delegate, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        ReactActivityHost delegate = this.delegate;
        delegate.reactDelegate.onHostResume();
        // Runs a stored permission result once, after React has resumed, then clears it so a later
        // resume does not replay it.
        Callback callback = delegate.permissionsCallback;
        if (callback != null) {
            callback.invoke();
            delegate.permissionsCallback = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ReactActivityHost delegate = this.delegate;
        if (delegate.getReactNativeHost().hasInstance()) {
            ReactInstanceManager instanceManager = delegate.getReactNativeHost().getReactInstanceManager();
            UiThreadUtil.assertOnUiThread();
            ReactContext context = instanceManager.getCurrentReactContext();
            // Before React has a context the focus change is dropped.
            if (context != null) {
                context.onWindowFocusChange(hasFocus);
            }
        }
    }

    /**
     * Called by React when JS does not handle back; it goes straight to the default so it does not
     * pass through reactDelegate again.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        ReactActivityHost delegate = this.delegate;
        // The listener is kept on the host for the result path, and the request itself is made on
        // the host's activity.
        delegate.permissionListener = listener;
        Activity activity = delegate.activity;
        Assertions.assertNotNull(activity);
        activity.requestPermissions(permissions, requestCode);
    }
}
