/*
 * Gates the live-apply submit action on the agreement checkbox, then posts an anchor check
 * request. If the box is unchecked, a toast asks the user to tick and read the agreement and no
 * request is sent. Otherwise the common parameters go to "/live/anchor/check", and
 * LiveApplyCallback handles the reply as a MySignGirlResponse.
 */
package app.live.room;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.MySignGirlResponse;
import com.melvania.velrerex.biz.live.CCMLiveApplyActivity;

import java.util.HashMap;

public final class AnchorCheckClickListener implements io.reactivex.functions.Consumer {
    public final CCMLiveApplyActivity activity;

    @Override
    public final void accept(Object click) {
        CCMLiveApplyActivity applyActivity = this.activity;
        if (!applyActivity.submitCheckBox.isChecked()) {
            app.util.ToastUtil.showToast("请勾选并阅读主播服务协议");
            return;
        }
        // The common parameters are the whole request body; no extra fields are added for this
        // call.
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        String url = ServerUrls.buildHttpsUrl("/live/anchor/check");
        RequestParams requestParams = new RequestParams(hashMap);
        DeviceRestClient.postWithBuvid(url, requestParams, new LiveApplyCallback(applyActivity, MySignGirlResponse.class));
    }

    public AnchorCheckClickListener(CCMLiveApplyActivity activity) {
        this.activity = activity;
    }
}
