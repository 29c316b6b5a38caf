/*
 * RxJava consumer at the end of the UI-data chain. Each UiData that arrives replaces the view
 * model's stepData with its text provider.
 */
package app.common.core.biz.trtc.viewmodel;

import app.common.core.biz.dating.model.UiData;
import app.pay.recharge.dialog.BelmeZoViewModel;
import io.reactivex.functions.Consumer;

/**
 * Puts the loaded UI data into the view model's stepData, which the screen observes.
 */
public final class UiDataApplier implements Consumer<UiData> {
    public final BelmeZoViewModel viewModel;

    public UiDataApplier(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(UiData data) {
        viewModel.stepData.setValue(data.info);
    }
}
