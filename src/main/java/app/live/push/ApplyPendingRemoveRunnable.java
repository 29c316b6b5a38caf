/*
 * Defers one call to the controller's applyPendingChanges until whoever receives this Runnable
 * runs it.
 */
package app.live.push;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the controller's pending operation; this does the same work as ApplyPendingAddRunnable.
 */
public final class ApplyPendingRemoveRunnable implements Runnable {
    public final RtcCallController owner;

    public ApplyPendingRemoveRunnable(RtcCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        RtcCallController controller = this.owner;
        // Fails at once if owner is null, naming this$0, before any controller call.
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.applyPendingChanges();
    }
}
