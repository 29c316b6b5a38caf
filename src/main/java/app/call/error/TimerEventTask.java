/*
 * Keeps a timer event code and its parameters until the task is run, then delivers them to the
 * controller's onPostedTimerEvent. The fields are final and only read in run.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred call to onPostedTimerEvent.
 */
public final class TimerEventTask implements Runnable {
    public final RtcCallController owner;
    public final int code;
    public final Object[] params;

    public TimerEventTask(RtcCallController rtcCallController, int code, Object[] params) {
        this.owner = rtcCallController;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        int code = this.code;
        Object[] params = this.params;
        // A null controller or params makes these checks throw, so the timer event is then never
        // delivered.
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // Params are nested as one element, not spread as separate arguments.
        rtcCallController.onPostedTimerEvent(code, new Object[]{params});
    }
}
