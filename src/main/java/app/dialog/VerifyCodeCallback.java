/*
 * Handles the reply to VerifyDialog's code check: result 1 closes the dialog, and the server's
 * message is toasted whatever the result.
 */
package app.dialog;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;

public class VerifyCodeCallback extends LegacyJsonResponseHandler {
    public final VerifyDialog owner;

    public VerifyCodeCallback(VerifyDialog verifyDialog, Class responseClass) {
        super(responseClass);
        this.owner = verifyDialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult()==1){
            owner.dismiss();
        }
        ToastUtil.showToast(response.getMsg());
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure leaves the dialog open with a generic error toast.
        ToastUtil.showToast(owner.context.getString(R.string.fail_to_net));
    }
}
