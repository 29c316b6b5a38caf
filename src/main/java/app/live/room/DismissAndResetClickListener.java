/*
 * Handles the positive button of the phone-binding prompt. It dismisses the dialog first and then
 * opens the one-key login dialog over the room activity, so the prompt does not stay behind the
 * login dialog.
 */
package app.live.room;

import android.view.View;

import app.ui.dialog.MessageDialog;
import app.login.OneKeyLoginUi;

import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

public class DismissAndResetClickListener implements View.OnClickListener {
    public final CCMRoomBaseNewActivity activity;
    public final MessageDialog dialog;

    public DismissAndResetClickListener(CCMRoomBaseNewActivity activity, MessageDialog messageDialog) {
        this.activity = activity;
        this.dialog = messageDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        OneKeyLoginUi.getInstance().showOneKeyLoginDialog(this.activity, -1);
    }
}
