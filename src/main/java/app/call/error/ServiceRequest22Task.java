package app.call.error;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceRequest22Task implements Runnable {
    public final RtcCallController owner;

    public ServiceRequest22Task(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.onEvent2(-22);
    }
}
