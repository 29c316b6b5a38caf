/*
 * Runs when step data arrives. It dismisses the progress dialog, calls startObserving, then
 * removes every stepData observer owned by the activity, this one included, so a later emission
 * does not repeat the setup.
 */
package app.dratatec.ui.observers;

import androidx.lifecycle.Observer;

import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

public final class DismissDialogObserver implements Observer {
    public final BaseTrtcBelmeZoActivity activity;

    @Override
    public final void onChanged(Object o) {
        BaseTrtcBelmeZoActivity datingActivity = this.activity;
        datingActivity.dismissProgerssDialog();
        datingActivity.startObserving();
        datingActivity.viewModel.stepData.removeObservers(datingActivity);
    }

    public DismissDialogObserver(BaseTrtcBelmeZoActivity belmeZoActivity) {
        this.activity = belmeZoActivity;
    }
}
