/*
 * Captures the starter, activity and call parameters so the price request can be made later,
 * outside the code that built it; SheHuangDismissListener runs it when the notice closes.
 */
package app.call.invite;

import android.app.Activity;

/**
 * The postponed price request of a video call, run once the content notice is closed.
 */
public final class RequestCallAction implements Runnable {
    public final CallStarter starter;
    public final Activity activity;
    public final CallStarter.CallParams params;

    public RequestCallAction(CallStarter starter, Activity activity, CallStarter.CallParams params) {
        this.starter = starter;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        starter.requestCall(activity, params);
    }
}
