// Stand-in for the React Native host (com.facebook.react): base of the app's native modules, bound to one application context.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    /** Values JavaScript reads as the module's constants; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /** The activity the host is currently resumed in, or null. */
    public final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }
}
