/*
 * Runs one show or hide on the given BaseActivity, chosen by show when the task is built: true
 * calls loading() and false calls dismissProgerssDialog().
 */
package app.rn.bridge;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

/**
 * Shows or hides the activity's progress dialog, on the thread it is posted to.
 */
public final class ProgressDialogTask implements Runnable {
    public final boolean show;
    public final BaseActivity activity;

    public ProgressDialogTask(boolean show, BaseActivity activity) {
        this.show = show;
        this.activity = activity;
    }

    @Override
    final public void run() {
        if (show) {
            activity.loading();
        } else {
            activity.dismissProgerssDialog();
        }
    }
}
