/*
 * Handles the reply to a change-password request from CCMUpdatePasswordActivity. The progress
 * dialog is dismissed first, and a failure toasts a network error. For a response, a new
 * MessageDialog stored in activity.messageDialog shows the server message with an OK button.
 * Result 1 wires that button to QuitClickListener, and any other result to
 * DialogDismissClickListener, each given this callback.
 */
package app.ui.profile;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordCallback extends LegacyJsonResponseHandler {

    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordCallback(CCMUpdatePasswordActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        activity.dismissProgerssDialog();
        ToastUtil.showToast(activity.getString(com.melvania.velrerex.R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse res) {
        activity.dismissProgerssDialog();
        // Unlike the set and forget flows, both branches show the server's own message; only the
        // button listener differs.
        if (res.getResult() == 1) {
            activity.messageDialog = new MessageDialog(activity);
            activity.messageDialog.setCanceledOnTouchOutside(true);
            activity.messageDialog.setContentText(res.getMsg());
            activity.messageDialog.setPositiveButton(activity.getResources().getString(com.melvania.velrerex.R.string.btn_ok), new QuitClickListener(this));
            activity.messageDialog.show();
        } else {
            activity.messageDialog = new MessageDialog(activity);
            activity.messageDialog.setCanceledOnTouchOutside(true);
            activity.messageDialog.setContentText(res.getMsg());
            activity.messageDialog.setPositiveButton(activity.getResources().getString(com.melvania.velrerex.R.string.btn_ok), new DialogDismissClickListener(this));
            activity.messageDialog.show();
        }
    }
}
