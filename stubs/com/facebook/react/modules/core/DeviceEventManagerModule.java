// Stand-in for the React Native host (com.facebook.react): holds the JavaScript module app-wide events are emitted through.
// Obtained with ReactContext.getJSModule, which records each emit for whoever listens.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    /**
     * Cannot be made here, while React Native's DeviceEventManagerModule is a native module built
     * from a context and a back-button handler.
     */
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
