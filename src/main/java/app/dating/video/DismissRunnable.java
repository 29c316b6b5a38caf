/*
 * Runnable that dismisses the given loading dialog when run, so the dismissal can be posted or
 * delayed.
 */
package app.dating.video;

import app.ui.loading.LoadingDialog;

public final class DismissRunnable implements Runnable {
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        LoadingDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DismissRunnable(LoadingDialog dialog) {
        this.dialog = dialog;
    }
}
