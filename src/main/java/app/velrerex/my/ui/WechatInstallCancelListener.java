/*
 * Cancel handler for a MessageDialog: any click dismisses the dialog passed in.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * Closes the given dialog; it holds its own reference, so no activity field is needed.
 */
public final class WechatInstallCancelListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        // Dismissing is the whole cancel action; nothing is opened or installed.
        this.dialog.dismiss();
    }

    public WechatInstallCancelListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }
}
