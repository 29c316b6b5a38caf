/*
 * Click listener that only dismisses the MessageDialog passed to its constructor.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * Closes the dialog it was given on any click.
 */
public final class WalletRealNameReviewDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        // No other action follows, so the click just closes the dialog.
        dialog.dismiss();
    }

    public WalletRealNameReviewDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
