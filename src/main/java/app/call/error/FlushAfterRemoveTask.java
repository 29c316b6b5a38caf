/*
 * Posted by removeListener for a removal queued during a dispatch; the dispatch's own closing
 * flush runs before this task, so this pass usually finds the queue already applied.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred flushPendingDelegates, the same call FlushAfterAddTask makes.
 */
public final class FlushAfterRemoveTask implements Runnable {
    public final RtcCallController owner;

    public FlushAfterRemoveTask(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.flushPendingDelegates();
    }
}
