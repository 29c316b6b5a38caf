// Stand-in for the React Native host (com.facebook.react): a native module registered by a ReactPackage under its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    /** Called once the module's context is set up. */
    void initialize();

    /** Called when the module's context is torn down. */
    void onCatalystInstanceDestroy();
}
