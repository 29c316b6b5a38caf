/*
 * Handles the "not enough coins" prompt for audio or video calls by closing the fragment's alert
 * dialog, logging an analytics event and opening the recharge dialog, in that order.
 */
package app.chat.p2p;

import android.view.View;

import app.core.async.Analytics;

public final class CoinShortageClickListener implements View.OnClickListener {

    public final P2PMessageFragment chatFragment;

    @Override
    public final void onClick(View view) {
        P2PMessageFragment fragment = chatFragment;
        // The prompt is dismissed first so the recharge dialog is not opened beneath it.
        fragment.alertDialog.dismiss();
        Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
        fragment.openRechargeDialog();
    }

    public CoinShortageClickListener(P2PMessageFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
}
