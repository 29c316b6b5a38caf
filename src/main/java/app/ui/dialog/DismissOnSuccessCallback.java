/*
 * An HTTP callback for a BuyGreetDialog request. Any delivered response, whatever its result code,
 * shows the server message as a toast and closes the dialog. A failure toasts the error message
 * and keeps the dialog open. Both paths do nothing once the showing flag is false.
 */
package app.ui.dialog;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

import app.util.ToastUtil;

public class DismissOnSuccessCallback extends JsonResponseHandler2 {
    public final BuyGreetDialog dialog;

    public DismissOnSuccessCallback(BuyGreetDialog dialog, Class<? extends HttpBaseResponse> responseClassName) {
        super(responseClassName);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (this.dialog.showing) {
            ToastUtil.showToast(response.getMsg());
            this.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.dialog.showing) {
            ToastUtil.showToast(error.getMessage());
        }
    }
}
