/*
 * Holds no state of its own: both methods forward the observer and flag to AutoHangUpNotifier's
 * shared instance.
 */
package ext.core.app.biz.chat.avchat.observer;

import com.netease.nimlib.sdk.Observer;

import app.live.room.AutoHangUpNotifier;

/**
 * Lets a call screen hear that a phone call took over the line, so it ends its own call. The
 * observers are kept by AutoHangUpNotifier, which IncomingCallReceiver tells of every phone state
 * change: they get 0 while a phone call is active and 1 when the line is idle again.
 */
public class AutoHangUpManager {

    /**
     * Holder is loaded only when INSTANCE is first read, so the manager is created lazily and
     * exactly once, under the class loader's locking.
     */
    public static class Holder {
        public static final AutoHangUpManager INSTANCE = new AutoHangUpManager();
    }

    /** Adds (register true) or removes the observer of local phone calls. */
    public void observeAutoHangUp(Observer<Integer> observer, boolean register) {
        AutoHangUpNotifier.InstanceHolder.INSTANCE.registerAutoHangUp(observer, register);
    }

    /** The same as observeAutoHangUp, under the name the one-to-one call screen uses. */
    public void setAutoHangUpObserver(Observer<Integer> observer, boolean register) {
        observeAutoHangUp(observer, register);
    }
}
