package app.dialog;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;

/**
 * {@link LegacyJsonResponseHandler} for the rate submission of the JudgeDialog:
 * on success it shows a toast and dismisses the dialog, otherwise it shows the server message.
 */
public class RateSubmitCallback extends LegacyJsonResponseHandler {

    public final JudgeDialog dialog;

    public RateSubmitCallback(JudgeDialog dialog, Class responseClass) {
        super(responseClass);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Only result 1 counts as success; any other value shows the server message and keeps the
        // dialog open.
        if (response.getResult() == 1) {
            app.util.ToastUtil.showToast("提交成功");
            dialog.dismiss();
        } else {
            app.util.ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
