/*
 * Handles the reply to a set-password request from CCMSetPasswordActivity. The progress dialog is
 * dismissed first, and a failure toasts a network error. A response replaces activity.dialog with
 * a new MessageDialog that also closes when touched outside. Result 1 shows a fixed success text
 * with a SetPasswordLoginListener button. Any other result shows the server's message with a
 * NestedDismissListener button built from this callback.
 */
package app.ui.profile;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

public class SetPasswordCallback  extends LegacyJsonResponseHandler{

    public final CCMSetPasswordActivity activity;

    public SetPasswordCallback(CCMSetPasswordActivity activity, Class clazz) {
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
        if (res.getResult() == 1) {
            activity.dialog = new MessageDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setContentText("密码设置成功");
            activity.dialog.showPositiveButton(new SetPasswordLoginListener(activity));
            activity.dialog.show();
        } else {
            activity.dialog = new MessageDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setContentText(res.getMsg());
            activity.dialog.showPositiveButton(new NestedDismissListener(this));
            activity.dialog.show();
        }
    }
}
