/*
 * Holds an error code and its parameters until a thread or handler runs the task, then reports
 * them to the controller's onRtcErrorEvent. All three fields are set once in the constructor and
 * only read in run.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred call to onRtcErrorEvent with a code and parameters.
 */
public final class RtcErrorEventTask implements Runnable {
    public final RtcCallController owner;
    public final int code;
    public final Object[] params;

    public RtcErrorEventTask(RtcCallController rtcCallController, int code, Object[] params) {
        this.owner = rtcCallController;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        int code = this.code;
        Object[] params = this.params;
        // Either check throws before the report when the controller or params is null, so a null
        // params array never reaches the receiver.
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // Params reach the receiver wrapped as one element.
        rtcCallController.onRtcErrorEvent(code, new Object[]{params});
    }
}
