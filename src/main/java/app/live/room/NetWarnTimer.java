/*
 * Countdown whose finish shows the room fragment's follow tip while the follow button is visible,
 * hiding it again after 60 seconds; ticks do nothing.
 */
package app.live.room;

import android.os.CountDownTimer;
import android.view.View;

public class NetWarnTimer extends CountDownTimer {
    public final RoomFragment mHost;
    public NetWarnTimer(RoomFragment host, long i, long j) {
        super(i, j);
        mHost = host;
    }

    @Override
    public void onFinish() {
        if (mHost.followButton.getVisibility() == View.VISIBLE) {
            mHost.followTipsImage.setVisibility(View.VISIBLE);
            // Dropping any pending hide first leaves one hide task, counted from this finish.
            mHost.followTipsImage.removeCallbacks(mHost.hideFollowTipsTask);
            mHost.followTipsImage.postDelayed(mHost.hideFollowTipsTask, 60000L);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
