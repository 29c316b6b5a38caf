package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to report reconnect error event -24 to the controller.
 */
public final class ReconnectErrorRunnable implements Runnable {
    public final RtcCallController owner;

    public ReconnectErrorRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(-24);
    }
}
