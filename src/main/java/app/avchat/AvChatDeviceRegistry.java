/*
 * Singleton front for listener registration: every method, whatever its name, ends in register,
 * which forwards the listener and its add/remove flag unchanged to AvChatManager.instance.
 */
package app.avchat;

import avchat.state.DeviceEventListener;

/**
 * Where screens register for the call engine's device and state events (call established, peer
 * left, camera events, snapshot results). Listeners are kept by the process-wide AvChatManager,
 * which fans out the engine's single state observer to them in the order they were added.
 */
public final class AvChatDeviceRegistry {

    public static final AvChatDeviceRegistry INSTANCE = new AvChatDeviceRegistry();
    /**
     * Both fields hold the same single object, so callers may use either name.
     */
    public static final AvChatDeviceRegistry instance = INSTANCE;

    private AvChatDeviceRegistry() {
    }

    /**
     * true adds the listener (moving it to the end if it was there), false removes it. A listener
     * may unregister itself from inside a callback.
     */
    public void register(DeviceEventListener listener, boolean register) {
        // A null listener is neither added nor removed; the call does nothing.
        if (listener == null) return;
        AvChatManager.instance.registerObserver(listener, register);
    }

    public void setListener(DeviceEventListener listener, boolean register) {
        register(listener, register);
    }

    public void registerDeviceListener(DeviceEventListener listener, boolean register) {
        register(listener, register);
    }

    public void observe(DeviceEventListener listener, boolean register) {
        register(listener, register);
    }
}
