/*
 * Handles the response to ManageDialog's unbanChat request. A failed request or a null response
 * shows the network failure string, result 1 shows an unban success toast, and any other result
 * shows the server message; only the dialog's context is used.
 */
package app.live.roomdialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

import app.util.ToastUtil;

public class UnbanCallback extends LegacyJsonResponseHandler {
    public final ManageDialog dialog;

    public UnbanCallback(ManageDialog dialog, Class clazz) {
        super(clazz);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(dialog.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // On a null response the network failure message is shown.
        if (response == null || response.getResult() != 1) {
            ToastUtil.showToast(response == null ? dialog.context.getString(R.string.fail_to_net) : response.getMsg());
            return;
        }
        // Only a non-null response with result 1 reaches this toast.
        ToastUtil.showToast("解除禁言成功");
    }
}
