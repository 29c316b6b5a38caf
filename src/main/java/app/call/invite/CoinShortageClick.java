/*
 * Click handler for the coin-shortage message dialog. It closes that dialog, records an analytics
 * alert for a 1v1 audio or video send that failed for lack of coins, and opens the recharge dialog
 * for the chat's session id.
 */
package app.call.invite;

import android.app.Activity;
import android.view.View;

import app.core.async.Analytics;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.MessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CoinShortageClick implements View.OnClickListener {

    public final MessageDialog dialog;

    public final CallStarter callStarter;

    public final String sessionId;

    public CoinShortageClick(MessageDialog messageDialog, CallStarter callStarter, String sessionId) {
        this.dialog = messageDialog;
        this.callStarter = callStarter;
        this.sessionId = sessionId;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog messageDialog = this.dialog;
        CallStarter callStarter = this.callStarter;
        String sessionId = this.sessionId;
        Intrinsics.checkNotNullParameter(messageDialog, "$msDialog");
        Intrinsics.checkNotNullParameter(callStarter, "this$0");
        Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
        messageDialog.dismiss();
        Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
        // The CallStarter must hold an activity here; checkNotNull throws before the recharge
        // dialog is shown if it is null.
        Activity activity = callStarter.getActivity();
        Intrinsics.checkNotNull(activity);
        callStarter.showRechargeDialog(activity, sessionId);
    }
}
