package app.call.invite;

import android.content.DialogInterface;

import j.s.c.j_2;

/**
 * Clears the starter's dialog reference before running the next step.
 */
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
        j_2.e(callStarter, "this$0");
        j_2.e(runnable, "$nextRunnable");
        // Cleared first so the next step sees no open dialog.
        callStarter.callDialog = null;
        runnable.run();
    }
}
