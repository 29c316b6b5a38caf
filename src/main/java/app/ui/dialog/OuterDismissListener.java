/*
 * Closes the VideoAuthDialog reached through the given Action's dialog field when the view is
 * clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class OuterDismissListener implements View.OnClickListener {
    public final VideoAuthDialog.Action action;

    public OuterDismissListener(VideoAuthDialog.Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.dialog.dismiss();
    }
}
