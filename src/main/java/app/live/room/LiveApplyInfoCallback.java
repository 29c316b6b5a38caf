/*
 * Fills CCMLiveApplyActivity from the application status response. It shows the banner and sets
 * the real-name, video-auth and WeChat/QQ buttons from their status values. Then it either sets up
 * the agreement or hides the submit area, depending on state. A non-1 result shows the server
 * message, and a network failure shows fail_to_net.
 */
package app.live.room;

import android.view.View;

import app.bridge.LegacyJsonResponseHandler;
import app.util.ToastUtil;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class LiveApplyInfoCallback extends LegacyJsonResponseHandler {
    public final CCMLiveApplyActivity activity;

    public LiveApplyInfoCallback(CCMLiveApplyActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        MySignGirlResponse r = (MySignGirlResponse) response;

        // When the result is 1 but data is null, nothing is updated and no message is shown.
        if (response.getResult() == 1) {
            MySignGirlResponse.MySignGirl data = r.getData();

            if (r.getData() != null) {
                this.activity.showBanner(data.getBanner());

                CCMLiveApplyActivity applyActivity = this.activity;
                int realname = data.getRealname();
                int approve = r.getData().getApprove();
                int qq = r.getData().getQq();
                // Each button is passed its status value plus a fixed slot index: 0 for real name,
                // 1 for video auth, 2 for WeChat/QQ.
                applyActivity.updateApplyButton(applyActivity.realNameButton, realname, 0);
                applyActivity.updateApplyButton(applyActivity.videoAuthButton, approve, 1);
                applyActivity.updateApplyButton(applyActivity.wechatQqButton, qq, 2);

                // Only state 1 sets up the agreement. Any other state, for example 0 or 2, hides
                // submitContainer so the user cannot submit.
                switch (data.getState()) {
                    case 1:
                        this.activity.setupAgreement();
                        break;
                    default:
                        this.activity.submitContainer.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtil.showToast(this.activity.getString(R.string.fail_to_net));
    }
}
