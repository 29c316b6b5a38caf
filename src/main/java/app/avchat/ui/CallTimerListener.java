/*
 * On every chronometer tick, copies the chronometer's base time into AvChatManager.startTime.
 */
package app.avchat.ui;

import android.widget.Chronometer;

public class CallTimerListener implements Chronometer.OnChronometerTickListener {

    public CallTimerListener(VideoChatController controller) {
    }

    @Override
    public void onChronometerTick(Chronometer chr) {
        AvChatManager.getInstance().startTime = chr.getBase();
    }
}
