package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to report reconnect retry event -23 to the controller.
 */
public final class ReconnectRetryRunnable implements Runnable {
    public final RtcCallController owner;

    public ReconnectRetryRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(-23);
    }
}
