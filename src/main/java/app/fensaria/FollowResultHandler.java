/*
 * Response handler for a request tied to a dialog. A success shows the server's message as a toast
 * and dismisses the dialog only when the result code is 1. A failure shows the network-failure
 * string as a toast.
 */
package app.fensaria;

import app.bridge.LegacyJsonResponseHandler;
import app.ui.dialog.MessageDialog;
import app.util.ToastUtil;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class FollowResultHandler extends LegacyJsonResponseHandler {

    public final FensaRiaAdapter adapter;
    public final MessageDialog dialog;

    public FollowResultHandler(FensaRiaAdapter adapter, Class responseClass, MessageDialog dialog) {
        super(responseClass);
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The string is read through the adapter's weak activity reference, so that activity must
        // still be alive.
        ToastUtil.showToast(this.adapter.activityRef.get().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        ToastUtil.showToast(baseResponse.getMsg());

        if (baseResponse.getResult() == 1) {
            dialog.dismiss();
        }
    }
}
