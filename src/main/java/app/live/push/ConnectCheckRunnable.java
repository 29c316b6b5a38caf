/*
 * Holds one controller from construction and, each time it is run, passes event code 62 to that
 * controller's onEvent2.
 */
package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted as the connect check; reports event 62, which stamps the connect time and posts the check again.
 */
public final class ConnectCheckRunnable implements Runnable {
    public final RtcCallController owner;

    public ConnectCheckRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        // Fails at once if owner is null, naming this$0, before the event is sent.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.onEvent2(62);
    }
}
