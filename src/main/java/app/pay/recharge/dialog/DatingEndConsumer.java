/*
 * Finishes the view model's activity after FinishActivityRunnable's two-second wait, whatever the
 * emitted item is.
 */
package app.pay.recharge.dialog;

import io.reactivex.functions.Consumer;

public final class DatingEndConsumer implements Consumer {
    public final BelmeZoViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        // A new thread keeps the sleep off the thread that delivers the event.
        new Thread(new FinishActivityRunnable(viewModel)).start();
    }

    public DatingEndConsumer(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
