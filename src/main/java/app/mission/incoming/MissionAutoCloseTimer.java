/*
 * Countdown that acts only when it ends; its ticks are ignored.
 */
package app.mission.incoming;

import android.os.CountDownTimer;

import com.melvania.velrerex.biz.mission.MissionIncomingView;

/**
 * 倒计时结束后重置来电视图
 */
public class MissionAutoCloseTimer extends CountDownTimer {

    public final MissionIncomingView view;

    public MissionAutoCloseTimer(MissionIncomingView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // This runs only if the countdown ends; calling cancel on the timer before then skips the
        // reset.
        view.reset();
    }
}
