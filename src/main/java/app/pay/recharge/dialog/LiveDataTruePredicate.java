/*
 * Lets an item through only when the view model's anchor_connect_flag holds true. A missing
 * LiveData or a null value counts as false.
 */
package app.pay.recharge.dialog;

import androidx.lifecycle.LiveData;

import io.reactivex.functions.Predicate;

public final class LiveDataTruePredicate implements Predicate<Object> {
    public final BelmeZoViewModel viewModel;

    @Override
    public final boolean test(Object obj) {
        LiveData running = viewModel.getAnchor_connect_flag();
        boolean result = false;
        if (running != null) {
            // Reads the current value at test time, so the result follows the latest value set.
            Boolean value = (Boolean) running.getValue();
            if (value != null) {
                result = value;
            }
        }
        return result;
    }

    public LiveDataTruePredicate(BelmeZoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
