/*
 * Result listener for the one-key bind auth page, and code 1011 is ignored. With network, code
 * 1000 posts the parsed token as code, plus the common params and an appId, to
 * /passport/bind_phone_onekey; without network it shows an offline toast and hides loading. Any
 * other code shows that toast only when offline, then closes the auth page.
 */
package app.login;

import android.app.Activity;

import app.auth.OnOneKeyResultListener;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.loading.LoadingDialogManager;
import e.json.JsonUtils2;
import app.util.ToastUtil;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.bean.http.login.LoginResponse;
import com.melvania.velrerex.bean.http.login.OnekeyLoginResult;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.HashMap;

public final class OnekeyBindListener implements OnOneKeyResultListener {
    public final Activity activity;

    public OnekeyBindListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg) {
        Activity activity = this.activity;

        // 结果码 1011 不做处理
        if (1011 != code) {
            if (1000 == code) {
                // The JSON is parsed before the network check, so it is read even when no request
                // follows.
                OnekeyLoginResult onekeyLoginResult = JsonUtils2.parseObjectAs(msg, OnekeyLoginResult.class);
                if (!NetworkUtil.isNetAvailable(MainApplication.instance)) {
                    ToastUtil.showToast("没有网络连接,请检查你的网络环境");
                    LoadingDialogManager.getInstance().setLoadingVisible(false);
                } else {
                    OneKeyLoginUi oneKeyLoginUi = OneKeyLoginUi.getInstance();
                    String token = onekeyLoginResult.getToken();
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    params.put("code", token);
                    params.put("appId", "YOUR_APP_ID");
                    // The auth page stays open on this path; BindPhoneResponseCallback closes it
                    // only when the bind result is 1.
                    DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/passport/bind_phone_onekey"), new RequestParams(params),
                            new BindPhoneResponseCallback(oneKeyLoginUi, LoginResponse.class, activity));
                }
            } else {
                if (!NetworkUtil.isNetAvailable(MainApplication.instance)) {
                    ToastUtil.showToast("没有网络连接,请检查你的网络环境");
                    LoadingDialogManager.getInstance().setLoadingVisible(false);
                }
                LoadingDialogManager.getInstance().finishAuthPage();
            }
        }
    }

}
