/*
 * Handles the reply to a topic send. Result 1 dismisses the dialog. Result 4 dismisses it and
 * shows a ForbiddenTipsDialog with the server message, built on the dialog's context. Any other
 * result shows the message as a toast. A network failure shows the fail_to_net string.
 */
package app.topic.select;

import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.dialog.ForbiddenTipsDialog;
import app.util.ToastUtil;

public class TopicSendCallback extends LegacyJsonResponseHandler {
    public final TopicSelectDialog dialog;

    public TopicSendCallback(TopicSelectDialog dialog, Class cls) {
        super(cls);
        this.dialog = dialog;
    }

    @Override // app.bridge.LegacyJsonResponseHandler
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            this.dialog.dismiss();
        } else if (response.getResult() == 4) {
            this.dialog.dismiss();
            new ForbiddenTipsDialog(this.dialog.context, response.getMsg()).show();
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override // app.bridge.LegacyJsonResponseHandler
    public void onFailure(Throwable cause) {
        ToastUtil.showToast(this.dialog.context.getResources().getString(R.string.fail_to_net));
    }
}
