/*
 * Posted 10 s ahead by call and accept; its -22 ends the call only while the state still shows the
 * room not entered, 2 or 21.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

public final class EnterRoomFailTask implements Runnable {
    public final RtcCallController owner;

    public EnterRoomFailTask(RtcCallController rtcCallController) {
        this.owner = rtcCallController;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        rtcCallController.onTimerEvent(-22);
    }
}
