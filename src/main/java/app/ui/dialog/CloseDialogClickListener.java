/*
 * A click listener that only dismisses the GreetUseUpDialog it was built with, whatever view it is
 * attached to.
 */
package app.ui.dialog;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final GreetUseUpDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CloseDialogClickListener(GreetUseUpDialog dialog) {
        this.dialog = dialog;
    }
}
