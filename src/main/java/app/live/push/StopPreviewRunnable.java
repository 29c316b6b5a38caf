package app.live.push;

import j.s.c.j_2;

/**
 * Runs the controller's pending operation; this does the same work as StartPreviewRunnable.
 */
public final class StopPreviewRunnable implements Runnable {
    public final RtcCallController owner;

    public StopPreviewRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        j_2.e(controller, "this$0");
        controller.runPendingOperation();
    }
}
