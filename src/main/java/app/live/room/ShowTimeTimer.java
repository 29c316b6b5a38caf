/*
 * Countdown that, on finish, shows the room fragment's share tips menu and saves the finish time,
 * in epoch milliseconds as a string, under show_time in settingsStore.
 */
package app.live.room;

import android.os.CountDownTimer;
import android.view.View;

public class ShowTimeTimer extends CountDownTimer {
    public final RoomFragment roomFragment;
    public ShowTimeTimer(RoomFragment roomFragment, long i, long j) {
        super(i, j);
        this.roomFragment = roomFragment;
    }

    @Override
    public void onFinish() {
        roomFragment.shareTipsMenu.setVisibility(View.VISIBLE);
        long currentTime = System.currentTimeMillis();
        roomFragment.settingsStore.put("show_time", String.valueOf(currentTime));
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
