/*
 * RxJava consumer that turns each emitted BelmeZoData into a DataReadyState, built from the view
 * model and that data, and sets it as the view model's state.
 */
package app.pay.recharge.dialog;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import belmezo.call.state.DataReadyState;

public final class DatingDataObserver implements Consumer {
    public final BelmeZoViewModel owner;

    public DatingDataObserver(BelmeZoViewModel belmeZoViewModel) {
        this.owner = belmeZoViewModel;
    }

    @Override
    public final void accept(Object obj) {
        BelmeZoViewModel viewModel = this.owner;
        // The emitted item must be a BelmeZoData or the cast throws; a null item passes through
        // into the new state.
        BelmeZoData data = (BelmeZoData) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.state.setValue(new DataReadyState(viewModel, data));
    }
}
