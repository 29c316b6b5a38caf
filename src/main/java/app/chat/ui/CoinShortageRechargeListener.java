package app.chat.ui;

import android.view.View;

import app.core.async.Analytics;

/**
 * Recharge button of the coin-shortage dialog. Closes the dialog, logs the same event as code -5,
 * then opens recharge.
 */
public final class CoinShortageRechargeListener implements View.OnClickListener {
    public final EasyChatMessageFragment fragment;

    public CoinShortageRechargeListener(EasyChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EasyChatMessageFragment fragment = this.fragment;
        fragment.confirmDialog.dismiss();
        Analytics.getInstance().onEvent("1v1", "send_audio_or_video_coin_shortage");
        fragment.openRechargePage();
    }
}
