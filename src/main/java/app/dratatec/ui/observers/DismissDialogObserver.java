package app.dratatec.ui.observers;

import b.o.q;

import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

/**
 * Runs once the first value arrives: hides the progress dialog, then binds the remaining
 * observers.
 */
public final class DismissDialogObserver implements q {
    public final BaseTrtcBelmeZoActivity activity;

    @Override
    public final void a(Object o) {
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        datingActivity.dismissProgerssDialog();
        datingActivity.bindViewModelObservers();
        // Detaches this activity's observers from stepData so this setup step does not repeat on
        // later emissions.
        datingActivity.viewModel.stepData.j(datingActivity);
    }

    public DismissDialogObserver(BaseTrtcBelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
