/*
 * Moves an IM event from another thread onto the main handler: dispatchEvent posts this with its
 * code and arguments, and run calls dispatchEvent again on the main thread, where unwrap takes the
 * arguments back out of the one-element wrapper. A null params array throws here before anything
 * is dispatched.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred call to dispatchEvent with a code and parameters.
 */
public final class ImEventTask implements Runnable {
    public final RtcCallController owner;
    public final int code;
    public final Object[] params;

    public ImEventTask(RtcCallController rtcCallController, int code, Object[] params) {
        this.owner = rtcCallController;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        int code = this.code;
        Object[] params = this.params;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // Params are passed nested inside a one-element array.
        rtcCallController.dispatchEvent(code, new Object[]{params});
    }
}
