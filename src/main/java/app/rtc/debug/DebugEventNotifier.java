/*
 * Runnable that hands one debug event to each observer in the set, in the set's iteration order,
 * on whichever thread runs it; the set is held by reference, not copied.
 */
package app.rtc.debug;

import com.netease.nrtc.debug.NRtcDebugEvent;
import com.netease.nrtc.debug.NRtcDebugObserver;

import java.util.Set;

public final class DebugEventNotifier implements Runnable {
    public final Set<NRtcDebugObserver> observers;
    public final NRtcDebugEvent event;

    public DebugEventNotifier(Set<NRtcDebugObserver> observers,
                              NRtcDebugEvent event) {

        this.observers = observers;

        this.event = event;

    }

    @Override
    public final void run() {
        for (NRtcDebugObserver observer : this.observers) {
            observer.onNRtcDebugEvent(this.event);
        }

    }
}
