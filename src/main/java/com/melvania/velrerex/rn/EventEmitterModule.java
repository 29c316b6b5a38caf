/*
 * Keeps the ReactApplicationContext of the latest module in a static field, so static emitEvent
 * calls from any native class can reach JavaScript's device event emitter without a module
 * reference. The constructor sets the field and onCatalystInstanceDestroy clears it. Emits made
 * before construction or after teardown are dropped.
 */
package com.melvania.velrerex.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Native module exposed to React Native as "EventEmitter": native code anywhere in the app sends
 * app-wide events (tab switches, login state, dating state ...) to JavaScript through the
 * React context of the most recently created module.
 */
public class EventEmitterModule extends ReactContextBaseJavaModule {

    /** Context of the live React instance; null before React starts or after it is torn down. */
    private static volatile ReactApplicationContext reactContext;

    public EventEmitterModule(ReactApplicationContext context) {
        super(context);
        // A newer module replaces any older context.
        reactContext = context;
    }

    @Override
    public String getName() {
        return "EventEmitter";
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Only the instance that is current lets go of it; a newer module keeps its own.
        if (reactContext == getReactApplicationContext()) {
            reactContext = null;
        }
    }

    /** Sends an event with no data. */
    public static void emitEvent(String eventName) {
        emitEvent(eventName, null);
    }

    /** Sends an event with its data; dropped when React is not running (no one listens). */
    public static void emitEvent(String eventName, Object data) {
        // The field is read once into a local, so a teardown that clears it between the check and
        // the send cannot cause a null dereference.
        ReactApplicationContext context = reactContext;
        if (context == null || eventName == null) {
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }
}
