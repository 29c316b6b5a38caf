package app.ui.profile;

import android.view.View;

/**
 * Quits the update flow. The order is close the menu, run the quit logic, then finish the
 * activity.
 */
public final class QuitClickListener
	implements View.OnClickListener {

    public final UpdatePasswordCallback owner;

    @Override
    public final void onClick(View paramView) {
	UpdatePasswordCallback localCCMLoginActivity = this.owner;
	localCCMLoginActivity.activity.messageDialog.dismiss();
	localCCMLoginActivity.activity.onClickQuit();
	localCCMLoginActivity.activity.finish();
    }

    public QuitClickListener(UpdatePasswordCallback owner) {
	this.owner = owner;
    }

}
