/*
 * Countdown that ends a match attempt once its time runs out. On finish, it clears the activity's
 * matching flag, shows a no-match toast and cancels any voiceShowHint.
 */
package app.mission.incoming;

import android.os.CountDownTimer;

import com.melvania.velrerex.biz.mission.CCMMissionActivity;

import app.state.SessionState;
import app.util.ToastUtil;

public class MatchTimeoutTimer extends CountDownTimer {
    public final CCMMissionActivity activity;

    public MatchTimeoutTimer(CCMMissionActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setMatching(false);
        // A woman is told no suitable man is free right now; anyone else is told no suitable woman
        // is.
        if (SessionState.getInstance().isWoman()) {
            ToastUtil.showToast("当前暂无合适的男生，请稍后再试");
        } else {
            ToastUtil.showToast("当前暂无合适的女生，请稍后再试");
        }
        if (activity.voiceShowHint != null) {
            activity.voiceShowHint.cancel();
            // Setting the field to null after cancel leaves no finished hint behind for a later
            // null check to find.
            activity.voiceShowHint = null;
        }
    }

    /**
     * Ticks do nothing, so the tick interval has no visible effect; only the end of the countdown
     * acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
