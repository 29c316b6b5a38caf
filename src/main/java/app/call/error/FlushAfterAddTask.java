/*
 * Posted by addListener when an add is queued during a dispatch; flushPendingDelegates does
 * nothing if a dispatch is still running when this task runs.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred flushPendingDelegates on the controller.
 */
public final class FlushAfterAddTask implements Runnable {
    public final RtcCallController owner;

    public FlushAfterAddTask(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.flushPendingDelegates();
    }
}
