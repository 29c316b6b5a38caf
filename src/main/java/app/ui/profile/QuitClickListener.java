/*
 * A click handler that, through its UpdatePasswordCallback owner, dismisses the message dialog,
 * calls onClickQuit and then finishes the activity, in that order.
 */
package app.ui.profile;

import android.view.View;

public final class QuitClickListener
	implements View.OnClickListener {

    public final UpdatePasswordCallback owner;

    @Override
    public final void onClick(View view) {
	UpdatePasswordCallback callback = this.owner;
	callback.activity.messageDialog.dismiss();
	callback.activity.onClickQuit();
	callback.activity.finish();
    }

    public QuitClickListener(UpdatePasswordCallback owner) {
	this.owner = owner;
    }

}
