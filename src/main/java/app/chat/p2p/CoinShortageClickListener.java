package app.chat.p2p;

import android.view.View;

import app.core.async.Analytics;

/**
 * Handles the coin-shortage prompt: it closes the alert, logs the event, then opens recharge.
 */
public final class CoinShortageClickListener implements View.OnClickListener {

    public final ChatFragment chatFragment;

    @Override
    public final void onClick(View view) {
        ChatFragment fragment = chatFragment;
        // Dismissed first so the alert does not stay under the recharge dialog.
        fragment.alertDialog.dismiss();
        Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
        fragment.openRechargeDialog();
    }

    public CoinShortageClickListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
