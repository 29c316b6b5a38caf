/*
 * Click handler that closes the save-picture dialog it was built with; SavePictureDialog attaches
 * it to its cancel button.
 */
package app.media.trim.listeners;

import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final SavePictureDialog dialog;

    public DialogCancelListener(SavePictureDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
