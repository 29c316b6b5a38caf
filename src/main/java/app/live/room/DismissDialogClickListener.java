/*
 * Handles the negative button of the phone-binding prompt. Only the dialog is kept, and each click
 * just dismisses it without opening anything further.
 */
package app.live.room;

import android.view.View;

import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DismissDialogClickListener(CCMRoomBaseNewActivity activity, MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
