/*
 * Recharge button of the coin-shortage dialog. It closes that dialog, logs the same shortage alert
 * as CallResultListener's -5 branch, and opens the recharge dialog for the stored peer from the
 * stored activity.
 */
package app.avchat.recharge;

import android.app.Activity;
import android.view.View;

import app.core.async.Analytics;
import app.ui.dialog.MessageDialog;

public final class CoinShortageClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String touid;
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        String touid = this.touid;
        MessageDialog dialog = this.dialog;

        dialog.dismiss();
        Analytics.getInstance().trackAlert("1v1", "send_audio_or_video_coin_shortage");
        AVChatLauncher.showRechargeDialog(activity, touid);
    }

    public CoinShortageClickListener(MessageDialog dialog, Activity activity, String touid) {
        this.dialog = dialog;
        this.activity = activity;
        this.touid = touid;
    }
}
