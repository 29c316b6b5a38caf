/*
 * Shared tick listener that copies the chronometer's base time into the AvChatManager singleton's
 * chronometerBase field on every tick.
 */
package app.dating.video;

import android.widget.Chronometer;

import app.avchat.ui.AvChatManager;

public final class ChronometerSyncListener implements Chronometer.OnChronometerTickListener {

    public static final ChronometerSyncListener INSTANCE = new ChronometerSyncListener();

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        AvChatManager.getInstance().chronometerBase = chronometer.getBase();
    }
}
