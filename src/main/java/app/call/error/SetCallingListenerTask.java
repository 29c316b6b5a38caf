/*
 * Captures a controller and a listener at construction and, when run, passes that listener to the
 * controller's setListener. Nothing else is read or changed. The listener is fixed when the task
 * is built, so if two such tasks are queued, the one that runs last decides which listener is set.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred replacement of the controller's listener, so the change happens on the thread that runs
 * this task.
 */
public final class SetCallingListenerTask implements Runnable {
    public final RtcCallController owner;
    public final RtcCallingListener delegate;

    /**
     * Both references must be non-null by the time run is called, or the checks throw.
     */
    public SetCallingListenerTask(RtcCallController rtcCallController, RtcCallingListener rtcCallingListener) {
        this.owner = rtcCallController;
        this.delegate = rtcCallingListener;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        RtcCallingListener rtcCallingListener = this.delegate;
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(rtcCallingListener, "$delegate");
        rtcCallController.setListener(rtcCallingListener);
    }
}
