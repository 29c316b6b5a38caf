/*
 * Confirm-side click: dismisses the ConfirmDialog, then calls the listener's confirm when one is
 * set, so confirm runs after the dialog has closed.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissAndActionListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public DismissAndActionListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.confirm();
        }
    }
}
