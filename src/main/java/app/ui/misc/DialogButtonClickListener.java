/*
 * Click listener shared by the pick-image dialog's buttons: it forwards the click to the dialog's
 * pickImageListener and then dismisses the dialog.
 */
package app.ui.misc;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final PickImageDialog dialog;

    @Override
    public final void onClick(View view) {
        // The listener runs before dismiss, so it still sees the dialog open.
        this.dialog.pickImageListener.onClick(view);
        this.dialog.dismiss();
    }

    public DialogButtonClickListener(PickImageDialog dialog) {
        this.dialog = dialog;
    }
}
