/*
 * Closes the given message dialog when the view it is attached to is clicked, and does nothing
 * else.
 */
package app.userinfo;

import android.view.View;

import app.ui.dialog.MessageDialog;

// synthetic class
public final class RealNameReviewDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public RealNameReviewDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
