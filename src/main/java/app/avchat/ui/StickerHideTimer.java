/*
 * Countdown that hides the controller's contentTipsView on the last tick under one second
 * (millisUntilFinished / 1000 == 0) and again in onFinish.
 */
package app.avchat.ui;

import android.os.CountDownTimer;
import android.view.View;

public class StickerHideTimer extends CountDownTimer {
    public final VideoChatController host;

    public StickerHideTimer(VideoChatController host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished / 1000 == 0) {
            host.contentTipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        host.contentTipsView.setVisibility(View.GONE);
    }
}
