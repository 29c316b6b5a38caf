/*
 * Starts a matched call from a BelmeZoData event unless the view model's state is already
 * ActiveCallState. It moves the state to RingingState before calling startBelmeZo.
 */
package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import belmezo.call.state.ActiveCallState;
import belmezo.call.state.RingingState;
import io.reactivex.functions.Consumer;

public final class DatingStartConsumer implements Consumer {
    public final BelmeZoViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        BelmeZoData data = (BelmeZoData) obj;
        // Locking on the MatchEvents class makes the check and the state change one step for all
        // code that locks the same class.
        synchronized (BelmeZoViewModel.MatchEvents.class) {
            if (!(viewModel.state.getValue() instanceof ActiveCallState)) {
                String logMessage = "IM_TYPE_VIDEOMATCH_REAL_START belmeZoData" + data;
                viewModel.state.setValue(new RingingState(viewModel));
                viewModel.startBelmeZo(data);
            }
        }
    }

    public DatingStartConsumer(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
