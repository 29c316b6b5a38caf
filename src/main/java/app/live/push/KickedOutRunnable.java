package app.live.push;

import j.s.c.j_2;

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
        j_2.e(controller, "this$0");
        controller.onEvent2(62);
    }
}
