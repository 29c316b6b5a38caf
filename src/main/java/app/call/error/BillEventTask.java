/*
 * Runnable that holds a controller, a code and a parameter array, and when run forwards the code
 * to onBillEvent with the array wrapped as shown below.
 */
package app.call.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred call to onBillEvent with a code and parameters.
 */
public final class BillEventTask implements Runnable {
    public final RtcCallController owner;
    public final int code;
    public final Object[] params;

    public BillEventTask(RtcCallController rtcCallController, int code, Object[] params) {
        this.owner = rtcCallController;
        this.code = code;
        this.params = params;
    }

    public final void run() {
        RtcCallController rtcCallController = this.owner;
        int code = this.code;
        Object[] params = this.params;
        // A null controller or a null params array throws here, before onBillEvent is called, so
        // no event is delivered.
        Intrinsics.checkNotNullParameter(rtcCallController, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        // The whole params array is wrapped as one element, so the receiver gets a single-element
        // array holding it.
        rtcCallController.onBillEvent(code, new Object[]{params});
    }
}
