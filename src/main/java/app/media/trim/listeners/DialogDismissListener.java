/*
 * Click handler that closes its save-picture dialog; SavePictureDialog attaches it to the dialog's
 * background view, so a tap outside the buttons dismisses the dialog.
 */
package app.media.trim.listeners;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final SavePictureDialog dialog;

    public DialogDismissListener(SavePictureDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
