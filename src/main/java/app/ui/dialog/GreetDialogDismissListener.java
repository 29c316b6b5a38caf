/*
 * Click handler that dismisses the BuyGreetDialog it was built with and does nothing else.
 */
package app.ui.dialog;

import android.view.View;

public final class GreetDialogDismissListener implements View.OnClickListener {
    public final BuyGreetDialog dialog;

    public GreetDialogDismissListener(BuyGreetDialog buyGreetDialog) {
        this.dialog = buyGreetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
