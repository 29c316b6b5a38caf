/*
 * Handles the reply to an auth-info submission on the video-show screen. Both outcomes dismiss the
 * progress dialog and clear the activity's uploadSubmitted flag, so another submit can start. On a
 * result of 1 it chains a second POST to the approve endpoint, and AuthTipsCallback turns that
 * reply into the reviewing tips. A null reply or any other result only shows a toast.
 */
package app.videoshow.listeners;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.GetAuthInfoResponse;
import com.melvania.velrerex.biz.auth.CCMVideoShowActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Objects;

public class AuthInfoRequestCallback extends LegacyJsonResponseHandler {
    public final CCMVideoShowActivity activity;

    public AuthInfoRequestCallback(CCMVideoShowActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        this.activity.uploadSubmitted = false;
        this.activity.dismissProgerssDialog();
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        CCMVideoShowActivity videoShowActivity = this.activity;
        videoShowActivity.dismissProgerssDialog();
        videoShowActivity.uploadSubmitted = false;
        // Only result 1 counts as success. A null reply gets a fixed network-error toast;
        // otherwise the server's own message is shown.
        if (httpBaseResponse == null || 1 != httpBaseResponse.getResult()) {
            if (httpBaseResponse != null) {
                ToastUtil.showToast(httpBaseResponse.getMsg());
            } else {
                ToastUtil.showToast("网络异常");
            }
        } else if (!videoShowActivity.isFinishing() && !videoShowActivity.isDestroyed()) {
            Objects.requireNonNull(videoShowActivity);
            // The follow-up sends only the common parameters and names the same activity as the
            // target of its reply.
            HashMap<String, String> params = CommonParams.getCommonParams();
            RequestParams requestParams = new RequestParams(params);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/approve/get"), requestParams, new AuthTipsCallback(videoShowActivity, GetAuthInfoResponse.class));
        }
    }
}
