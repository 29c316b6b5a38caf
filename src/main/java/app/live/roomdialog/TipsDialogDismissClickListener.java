/*
 * Holds a dialog reference from construction, so one listener instance can be set on several views
 * to close that dialog.
 */
package app.live.roomdialog;

import android.view.View;

/**
 * Closes the given TipsDialog on any click.
 */
public class TipsDialogDismissClickListener implements View.OnClickListener {
    public final TipsDialog dialog;

    public TipsDialogDismissClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
