/*
 * Click handler that dismisses the dialog held by the given VideoAuthDialog.Action and does
 * nothing else.
 */
package app.ui.dialog;

import android.view.View;

public final class OwnerDismissClickListener implements View.OnClickListener {
    public final VideoAuthDialog.Action owner;

    public OwnerDismissClickListener(VideoAuthDialog.Action owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
