package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred delivery of event -23 to the controller.
 */
public final class ServiceRequest23Task implements Runnable {
    public final RtcCallController owner;

    public ServiceRequest23Task(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.onEvent2(-23);
    }
}
