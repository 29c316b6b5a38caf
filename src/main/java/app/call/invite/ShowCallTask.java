package app.call.invite;

import android.app.Activity;

import j.s.c.j_2;

/**
 * Re-enters the call request with the captured activity and parameters.
 */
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
        j_2.e(callStarter, "this$0");
        j_2.e(activity, "$activity");
        j_2.e(callParams, "$callParams");
        callStarter.requestCall(activity, callParams);
    }
}
