/*
 * Runnable that replaces the activity's alert dialog with a new non-cancelable MessageDialog
 * showing the given message and a positive button; it does nothing once the activity is finishing.
 */
package app.live.room;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import java.util.Objects;

import app.support.Logger;
import app.ui.dialog.MessageDialog;

public final class ShowConfirmDialogTask implements Runnable {
    public final CCMRoomBaseNewActivity activity;
    public final String message;

    public ShowConfirmDialogTask(CCMRoomBaseNewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        CCMRoomBaseNewActivity activity = this.activity;
        String message = this.message;
        // Checked first so no dialog is built for an activity that is closing.
        if (!activity.getActivity().isFinishing()) {
            // A dialog still on screen is dismissed first, so only the new one stays showing from
            // this field.
            if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
                activity.alertDialog.dismiss();
            }
            activity.alertDialog = null;
            activity.alertDialog = new MessageDialog(activity.getActivity());
            activity.alertDialog.setCancelable(false);
            activity.alertDialog.setCanceledOnTouchOutside(false);
            activity.alertDialog.setContentText(message);
            MessageDialog dialog = activity.alertDialog;
            ClearDialogClickListener listener = new ClearDialogClickListener(activity);
            dialog.positiveButton.setText("\u786e\u5b9a");
            dialog.showPositiveButton(listener);
            try {
                // Errors thrown by show are caught and dropped; alertDialog still points to the
                // new dialog afterwards.
                activity.alertDialog.show();
            } catch (Exception e) {
                Objects.requireNonNull(Logger.instance);
            }
        }
    }
}
