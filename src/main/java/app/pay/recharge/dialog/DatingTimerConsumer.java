/*
 * Sends a call message carrying the view model's rt_id and call id through MessageSender for each
 * emitted item, whatever its value.
 */
package app.pay.recharge.dialog;

import im.message.MessageSender;
import io.reactivex.functions.Consumer;

public final class DatingTimerConsumer implements Consumer<Object> {
    public final BelmeZoViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        MessageSender.sendCallMessage(viewModel.getRt_id(), viewModel.getCallid());
    }

    public DatingTimerConsumer(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
