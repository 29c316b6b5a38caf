/*
 * Keeps a call timer in step with the chronometer: each tick stores the chronometer base in the
 * shared AvChatManager, adds one to the controller's elapsed-seconds value and then drains the
 * controller's first queue.
 */
package app.dating.ui2;

import android.widget.Chronometer;

import app.avchat.ui.AvChatManager;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final BelmeZoTipsController viewModel;

    public ChronometerTickListener(BelmeZoTipsController viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        BelmeZoTipsController controller = viewModel;
        AvChatManager.getInstance().chronometerBase = chronometer.getBase();
        androidx.lifecycle.MutableLiveData<Long> live = controller.viewModel.elapsedSeconds;
        // The current value is unboxed, so the LiveData must already hold a count; setValue also
        // has to run on the main thread.
        live.setValue(live.getValue() + 1L);
        controller.drainFirstQueue();
    }
}
