package app.call.trtc;

import j.s.c.j_2;

/**
 * Registers an event listener on the engine when run.
 */
public final class AddListenerTask implements Runnable {

    public final EventListener eventListener;

    public AddListenerTask(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void run() {
        EventListener eventListener = this.eventListener;
        j_2.e(eventListener, "$eventListener");
        TrtcCallEngine trtcCallEngine = TrtcCallEngine.instance;
        // The engine instance must already exist when this runs, or the check fails.
        j_2.c(trtcCallEngine);
        j_2.e(eventListener, "eventListener");
        trtcCallEngine.listeners.add(eventListener);
    }
}
