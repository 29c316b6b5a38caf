/*
 * Registers an event listener with the TrtcCallEngine singleton when run, by adding it to the
 * engine's listener collection. The engine instance must already exist; checkNotNull throws
 * otherwise.
 */
package app.call.trtc;

import kotlin.jvm.internal.Intrinsics;

public final class AddListenerTask implements Runnable {

    public final EventListener eventListener;

    public AddListenerTask(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void run() {
        EventListener eventListener = this.eventListener;
        Intrinsics.checkNotNullParameter(eventListener, "$eventListener");
        TrtcCallEngine trtcCallEngine = TrtcCallEngine.instance;
        Intrinsics.checkNotNull(trtcCallEngine);
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        trtcCallEngine.listeners.add(eventListener);
    }
}
