/*
 * Deferred call request: when run, it passes the stored activity and call parameters to
 * CallStarter.requestCall. Holding them in a Runnable lets the request be posted or handed on and
 * carried out later, after the three references are null-checked.
 */
package app.call.invite;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowCallTask implements Runnable {

    public final CallStarter callStarter;

    public final Activity activity;

    public final CallStarter.CallParams callParams;

    public ShowCallTask(CallStarter callStarter, Activity activity, CallStarter.CallParams callParams) {
        this.callStarter = callStarter;
        this.activity = activity;
        this.callParams = callParams;
    }

    @Override
    public final void run() {
        CallStarter callStarter = this.callStarter;
        Activity activity = this.activity;
        CallStarter.CallParams callParams = this.callParams;
        Intrinsics.checkNotNullParameter(callStarter, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(callParams, "$callParams");
        callStarter.requestCall(activity, callParams);
    }
}
