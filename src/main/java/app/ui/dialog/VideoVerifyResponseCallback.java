/*
 * Handles an HttpBaseResponse reply for a VideoRewardPreDialog, and neither callback acts once the
 * activity is finishing. A failure shows the network error string. A success dismisses the pre
 * dialog and then either opens VideoRewardOpenDialog with the same reward data on result 1 or
 * shows the server message.
 */
package app.ui.dialog;

import app.bridge.JsonResponseHandler2;
import com.melvania.velrerex.R;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class VideoVerifyResponseCallback extends JsonResponseHandler2 {
    public final VideoRewardPreDialog dialog;

    public VideoVerifyResponseCallback(VideoRewardPreDialog dialog, Class<HttpBaseResponse> cls) {
        super(cls);
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (this.dialog.activity.isFinishing()) {
            return;
        }
        app.util.ToastUtil.showToast(this.dialog.activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (this.dialog.activity.isFinishing()) {
            return;
        }
        this.dialog.dismiss();
        // Any result other than 1, including 0, shows getMsg() instead.
        if (response.getResult() == 1) {
            (new VideoRewardOpenDialog(this.dialog.activity, this.dialog.rewardData)).show();
        } else {
            app.util.ToastUtil.showToast(response.getMsg());
        }
    }
}
