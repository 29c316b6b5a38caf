/*
 * Click listener that closes a MessageDialog and then asks LoginManager to open the login screen
 * for the referenced activity.
 */
package app.login;

import android.view.View;

import app.ui.dialog.MessageDialog;

import java.lang.ref.WeakReference;

public final class DismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    /**
     * Held weakly so the listener does not keep the activity alive; startLoginActivity receives
     * the reference itself.
     */
    public final WeakReference activityRef;

    public DismissClickListener(MessageDialog dialog, WeakReference activityRef) {
        this.dialog = dialog;
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(View view) {
        MessageDialog dialog = this.dialog;
        WeakReference activityRef = this.activityRef;
        dialog.dismiss();
        LoginManager.startLoginActivity(activityRef);
    }
}
