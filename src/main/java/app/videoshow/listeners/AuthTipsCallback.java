/*
 * Handles the approve-endpoint reply requested by AuthInfoRequestCallback. On success it passes
 * the server's show_tips text to the activity's showReviewing. Failures go to the base handler,
 * and no activity state is reset here.
 */
package app.videoshow.listeners;

import com.melvania.velrerex.bean.http.GetAuthInfoResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.JsonResponseHandler2;

import app.util.ToastUtil;

public class AuthTipsCallback extends JsonResponseHandler2 {
    public final CCMVideoShowActivity activity;

    public AuthTipsCallback(CCMVideoShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        GetAuthInfoResponse authInfoResponse = (GetAuthInfoResponse) httpBaseResponse;
        // A result of 1 with a null data object still counts as failure, so the server message is
        // shown instead of calling showReviewing.
        if (httpBaseResponse == null || 1 != httpBaseResponse.getResult() || authInfoResponse.getData() == null) {
            if (httpBaseResponse != null) {
                ToastUtil.showToast(httpBaseResponse.getMsg());
            } else {
                ToastUtil.showToast("网络异常");
            }
        } else if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            String showTips = authInfoResponse.getData().getShow_tips();
            int i = CCMVideoShowActivity.defaultIndex;
            this.activity.showReviewing(showTips);
        }
    }
}
