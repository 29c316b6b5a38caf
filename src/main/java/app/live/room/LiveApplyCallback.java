/*
 * Handles the server's reply to a live application sent from CCMLiveApplyActivity. Result 1 shows
 * a success toast and closes the activity. Result 4 opens a GuideDialog with the server message
 * and a button to contact customer service. Any other result shows the server message. A network
 * failure shows the fail_to_net string.
 */
package app.live.room;

import app.bridge.JsonResponseHandler2;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.GuideDialog;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class LiveApplyCallback extends JsonResponseHandler2 {
    public final CCMLiveApplyActivity activity;

    public LiveApplyCallback(CCMLiveApplyActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        MySignGirlResponse res = (MySignGirlResponse) response;
        // Finishing the activity after a successful application returns the user to the previous
        // screen.
        if (res.getResult() == 1) {
            ToastUtil.showToast("已申请成功");
            this.activity.finish();
        } else if (res.getResult() == 4) {
            // The dialog text comes from the server; only the button label "联系客服" is fixed.
            new GuideDialog(
                    this.activity,
                    res.getMsg(),
                    "联系客服",
                    new DialogActionListener() {
                        @Override
                        public void onAction() {
                            // Opens the customer service page with the "msg_system_official"
                            // argument, using the activity as context.
                            CCMKeFuActivity.start("msg_system_official", activity);
                        }
                    })
                    .show();
        } else {
            ToastUtil.showToast(res.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }
}
