package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to report kicked-out event 62 to the controller.
 */
public final class KickedOutRunnable implements Runnable {
    public final RtcCallController owner;

    public KickedOutRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(62);
    }
}
