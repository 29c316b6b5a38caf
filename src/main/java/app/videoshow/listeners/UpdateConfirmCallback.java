/*
 * Handles the server check whose success path leads to requestUploadToken. A network failure or
 * any result other than 1 shows a toast and closes the activity. If the data asks for
 * confirmation, a ConfirmDialog with the server message is shown instead. Otherwise the flow goes
 * straight on to the token request.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.UpdateConfirmResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;
import app.ui.dialog.ConfirmDialog;

import app.util.ToastUtil;

public class UpdateConfirmCallback extends JsonResponseHandler2 {
    public final CCMVideoShowActivity activity;

    public UpdateConfirmCallback(CCMVideoShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Both callbacks dismiss the progress dialog first, so the spinner does not outlive the
        // request.
        this.activity.dismissProgerssDialog();
        throwable.printStackTrace();
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
        this.activity.finish();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        this.activity.dismissProgerssDialog();
        if (1 != httpBaseResponse.getResult()) {
            ToastUtil.showToast(httpBaseResponse.getMsg());
            this.activity.finish();
            return;
        }
        UpdateConfirmResponse.UpdateConfirmData data = ((UpdateConfirmResponse) httpBaseResponse).getData();
        // When confirmation is required, no token is requested from this callback; the flow stops
        // at the dialog.
        if (data.isConfirm()) {
            new ConfirmDialog(this.activity, data.getMsg(), this.activity).show();
            return;
        }
        int i = CCMVideoShowActivity.defaultIndex;
        this.activity.requestUploadToken();
    }
}
