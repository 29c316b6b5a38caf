/*
 * Click handler that closes the MessageDialog it was built with; UpdateTask attaches it to the
 * negative button of the update prompt.
 */
package app.bridge;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DismissOnClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
