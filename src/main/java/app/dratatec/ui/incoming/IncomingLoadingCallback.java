/*
 * Handles the reason picked in the hang-up dialog of the incoming-call screen. It first puts the
 * activity into its loading state, then asks the activity's view model to end the call, passing
 * true and the chosen reason unchanged.
 */
package app.dratatec.ui.incoming;

import com.melvania.velrerex.biz.dratatec.activity.incoming.ManIncomingCallActivity;

import app.dating.ui2.HangupReasonDialog;

public final class IncomingLoadingCallback implements HangupReasonDialog.ReasonCallback {
    public final ManIncomingCallActivity activity;

    @Override
    public final void onSelect(String reason) {
        ManIncomingCallActivity incomingActivity = this.activity;
        incomingActivity.loading();
        incomingActivity.viewModel.endBelmeZo(true, reason);
    }

    public IncomingLoadingCallback(ManIncomingCallActivity manIncomingCallActivity) {
        this.activity = manIncomingCallActivity;
    }
}
