/*
 * On every Chronometer tick, copies the chronometer's base time into the shared AvChatManager
 * startTime, so the manager's start time follows the visible call timer.
 */
package app.avchat.ui;

import android.widget.Chronometer;

public class CallTickListener implements Chronometer.OnChronometerTickListener {
    public CallTickListener(AudioCallView owner) {
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        AvChatManager.getInstance().startTime = chronometer.getBase();
    }
}
