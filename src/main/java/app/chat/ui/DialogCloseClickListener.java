/*
 * Dismisses the ConvertBeanDialog it was built with when the close icon is tapped; nothing is
 * submitted or reset.
 */
package app.chat.ui;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final ConvertBeanDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCloseClickListener(ConvertBeanDialog dialog) {
        this.dialog = dialog;
    }
}
