package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred flushPendingDelegates, the same call ServiceRefreshTask makes.
 */
public final class ServiceRefreshAltTask implements Runnable {
    public final RtcCallController owner;

    public ServiceRefreshAltTask(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.flushPendingDelegates();
    }
}
