/*
 * When a call dialog is dismissed, clears the dialog held by the CallStarter and then runs the
 * follow-up action given at construction. Both references are null-checked first, so a null passed
 * to the constructor fails here with an exception.
 */
package app.call.invite;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CallDismissListener implements DialogInterface.OnDismissListener {

    public final CallStarter callStarter;

    public final Runnable nextRunnable;

    public CallDismissListener(CallStarter callStarter, Runnable runnable) {
        this.callStarter = callStarter;
        this.nextRunnable = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CallStarter callStarter = this.callStarter;
        Runnable runnable = this.nextRunnable;
        Intrinsics.checkNotNullParameter(callStarter, "this$0");
        Intrinsics.checkNotNullParameter(runnable, "$nextRunnable");
        callStarter.setCallDialog(null);
        runnable.run();
    }
}
