package app.chat.ui;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * Dismisses the given MessageDialog and does nothing else.
 */
public final class CoinShortageCloseListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public CoinShortageCloseListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
