/*
 * Hides the owner AudioCallView's time-tips text when the countdown ends, or earlier on a tick
 * that falls inside the final second.
 */
package app.avchat.ui;

import android.os.CountDownTimer;
import android.view.View;

public class AudioCountdown extends CountDownTimer {
    // 外部类
    public final AudioCallView owner;

    public AudioCountdown(AudioCallView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.selectTimeTipsText.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division means 800 ms left gives 0, so the tip goes away on the last tick
        // instead of waiting for onFinish.
        if (millisUntilFinished / 1000 == 0) {
            //最后一秒时隐藏提示
            owner.selectTimeTipsText.setVisibility(View.GONE);
        }
    }
}
