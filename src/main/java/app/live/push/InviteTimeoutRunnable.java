/*
 * Holds one controller from construction and, each time it is run, passes event code -24 to that
 * controller's onEvent2.
 */
package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted as the invite timeout; reports event -24, which drops an invite still in state 20.
 */
public final class InviteTimeoutRunnable implements Runnable {
    public final RtcCallController owner;

    public InviteTimeoutRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        // Fails at once if owner is null, naming this$0, before the event is sent.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(-24);
    }
}
