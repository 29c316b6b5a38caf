/*
 * A click handler that dismisses the messageDialog of the activity held by its
 * UpdatePasswordCallback owner; the dialog is looked up at click time.
 */
package app.ui.profile;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final UpdatePasswordCallback owner;

    @Override
    public final void onClick(View view) {
	this.owner.activity.messageDialog.dismiss();
    }

    public DialogDismissClickListener(UpdatePasswordCallback owner) {
	this.owner = owner;
    }

}
