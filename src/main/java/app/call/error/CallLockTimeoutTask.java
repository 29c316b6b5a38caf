/*
 * Posted by tryLockCall with the caller's timeout; it sends -23 to onTimerEvent, which returns the
 * controller to idle only while it is still in state 1.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred delivery of event -23 to the controller.
 */
public final class CallLockTimeoutTask implements Runnable {
    public final RtcCallController owner;

    public CallLockTimeoutTask(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.onTimerEvent(-23);
    }
}
