/*
 * A click listener that replaces a GreetUseUpDialog with a BuyGreetDialog built from the same
 * context and extra. The new dialog is shown before the old one is dismissed.
 */
package app.ui.dialog;

import android.view.View;

public final class ShowNextDialogClickListener implements View.OnClickListener {
    public final GreetUseUpDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GreetUseUpDialog greetUseUpDialog = this.dialog;
        new BuyGreetDialog(greetUseUpDialog.context, greetUseUpDialog.extra).show();
        this.dialog.dismiss();
    }

    public ShowNextDialogClickListener(GreetUseUpDialog dialog) {
        this.dialog = dialog;
    }
}
