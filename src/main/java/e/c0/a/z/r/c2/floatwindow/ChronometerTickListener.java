/*
 * Shared tick listener that copies the chronometer's base into AvChatManager.startTime on every
 * tick, keeping the manager's start time in step with the floating call timer.
 */
package e.c0.a.z.r.c2.floatwindow;

import android.widget.Chronometer;

import app.avchat.ui.AvChatManager;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    public static final ChronometerTickListener INSTANCE = new ChronometerTickListener();

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        AvChatManager.getInstance().startTime = chronometer.getBase();
    }
}
