/*
 * Handles the reply to a password-reset request from CCMForgetPasswordActivity. The progress
 * dialog is dismissed first in every case, and a failure toasts a network error. For a response,
 * the activity's dialog field is replaced with a new MessageDialog. On result 1 it shows a success
 * text whose button closes the dialog and finishes the activity. Any other result shows the server
 * message with a button built from this callback.
 */
package app.ui.profile;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

public class ForgetPasswordCallback extends LegacyJsonResponseHandler {

    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordCallback(CCMForgetPasswordActivity activity, Class clazz) {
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
        // Each branch stores the new dialog in activity.dialog before showing it, because
        // ForgetPasswordFinishListener reaches the dialog through that field when it dismisses it.
        if (res.getResult() == 1) {
            activity.dialog = new MessageDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setContentText(activity.getString(com.melvania.velrerex.R.string.update_pwd_success));
            activity.dialog.showPositiveButton(new ForgetPasswordFinishListener(activity));
            activity.dialog.show();
        } else {
            activity.dialog = new MessageDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setContentText(res.getMsg());
            activity.dialog.showPositiveButton(new LoginDialogDismissListener(this));
            activity.dialog.show();
        }
    }
}
