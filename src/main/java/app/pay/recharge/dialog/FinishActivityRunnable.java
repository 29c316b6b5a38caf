/*
 * Sleeps on the running thread, so DatingEndConsumer starts it on a new thread.
 */
package app.pay.recharge.dialog;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final BelmeZoViewModel viewModel;

    // Finishes the activity after a two second delay.
    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
            Activity activity = viewModel.activity;
            // Skips finishing when the view model holds no activity by the time the wait ends.
            if (activity != null) {
                activity.finish();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. It rethrows the original throwable, InterruptedException
            // included, without wrapping or declaring it, and the throw keyword only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    public FinishActivityRunnable(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
