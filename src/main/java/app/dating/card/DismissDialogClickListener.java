/*
 * A click handler that only dismisses the MessageDialog it holds; the recharge flow uses it for
 * the Cancel button.
 */
package app.dating.card;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DismissDialogClickListener implements View.OnClickListener
{
    public final MessageDialog dialog;

    public DismissDialogClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
