/*
 * Holds one controller from construction and, each time it is run, passes event code -23 to that
 * controller's onEvent2.
 */
package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted as the match timeout; reports event -23, which unlocks a match still in state 1.
 */
public final class MatchTimeoutRunnable implements Runnable {
    public final RtcCallController owner;

    public MatchTimeoutRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        // Fails at once if owner is null, naming this$0, before the event is sent.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(-23);
    }
}
