/*
 * Runnable that captures a controller and a listener and, when run, calls addListener with them.
 * The two Intrinsics checks run first: if either reference is null, they throw a
 * NullPointerException before addListener is reached, so nothing is added.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred addition of a listener to the controller, unlike SetCallingListenerTask, which replaces it.
 */
public final class AddCallingListenerTask implements Runnable {
    public final RtcCallController owner;
    public final RtcCallingListener delegate;

    /**
     * Both references must be non-null by the time run is called, or the checks throw.
     */
    public AddCallingListenerTask(RtcCallController rtcCallController, RtcCallingListener rtcCallingListener) {
        this.owner = rtcCallController;
        this.delegate = rtcCallingListener;
    }

    /**
     * The fields are final and set in the constructor, so each run adds the same listener again.
     */
    public final void run() {
        RtcCallController rtcCallController = this.owner;
        RtcCallingListener rtcCallingListener = this.delegate;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(rtcCallingListener, "$delegate");
        rtcCallController.addListener(rtcCallingListener);
    }
}
