/*
 * Holds an event code and its parameters until the task is run, then hands them to the
 * controller's onRtcEvent. The task keeps no other state and changes nothing of its own.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred call to onRtcEvent with a code and parameters.
 */
public final class RtcEventTask implements Runnable {
    public final RtcCallController owner;
    public final int code;
    public final Object[] params;

    public RtcEventTask(RtcCallController rtcCallController, int code, Object[] params) {
        this.owner = rtcCallController;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        int code = this.code;
        Object[] params = this.params;
        // Both checks throw before delivery when the controller or params is null, so onRtcEvent
        // is never called with a null params array.
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // The receiver sees a single-element array whose only item is the original params array.
        rtcCallController.onRtcEvent(code, new Object[]{params});
    }
}
