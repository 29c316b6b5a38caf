package app.live.push;

import j.s.c.j_2;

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
        j_2.e(controller, "this$0");
        controller.onEvent2(-24);
    }
}
