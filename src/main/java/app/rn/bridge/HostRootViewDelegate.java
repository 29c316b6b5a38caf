/*
 * Passes activity, native host, app key and launch options straight to ReactDelegate, and only
 * adds a reference back to the ReactActivityHost, so code holding the delegate can reach the
 * host's state.
 */
package app.rn.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactNativeHost;

/**
 * The ReactDelegate of an RNActivity; it keeps the ReactActivityHost it was made for.
 */
public final class HostRootViewDelegate extends ReactDelegate {
    public final ReactActivityHost host;

    public HostRootViewDelegate(ReactActivityHost host, Activity activity, ReactNativeHost reactNativeHost,
                                String appKey, Bundle launchOptions) {
        super(activity, reactNativeHost, appKey, launchOptions);
        this.host = host;
    }
}
