/*
 * Handles the outcome of a one-key login for LoginManager. Code 1000 parses the token from the
 * JSON data and, when the network is available, logs in with it on the singleton. Code 1011 and
 * every other code drop the listener.
 */
package app.login;

import com.melvania.velrerex.MainApplication;
import com.melvania.velrerex.bean.http.login.OnekeyLoginResult;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import app.loading.LoadingDialogManager;
import app.auth.OnOneKeyResultListener;
import e.json.JsonUtils2;
import app.util.ToastUtil;

public final class LoginResultHandler implements OnOneKeyResultListener {
    public final LoginManager owner;

    public LoginResultHandler(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String data) {
        LoginManager owner = this.owner;
        // Code 1011 only tears down the loading UI and clears the listener, with no network check.
        if (1011 == code) {
            if (owner.listener != null) {
                owner.listener.dismissLoading();
            }
            LoadingDialogManager.getInstance().setLoadingVisible(false);
            owner.listener = null;
            return;
        }
        if (1000 == code) {
            OnekeyLoginResult result = JsonUtils2.parseObjectAs(data, OnekeyLoginResult.class);
            if (NetworkUtil.isNetAvailable(MainApplication.instance)) {
                LoginManager instance = LoginManager.getInstance();
                LoginManager.LoginListener listener = owner.listener;
                String token = result.getToken();
                // From here on, all calls go to LoginManager.getInstance(), not to owner. That
                // object gets the listener, loginMode 5 and the token as both neteaseAccid and
                // credential.
                instance.initListener(listener);
                instance.loginMode = 5;
                LoginManager.neteaseAccid = token;
                instance.loginWithCredentials(token, null);
                return;
            }
            // Without a network the token is discarded, and owner.listener stays set.
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            LoadingDialogManager.getInstance().setLoadingVisible(false);
            return;
        }
        if (!NetworkUtil.isNetAvailable(MainApplication.instance)) {
            ToastUtil.showToast("没有网络连接,请检查你的网络环境");
            LoadingDialogManager.getInstance().setLoadingVisible(false);
        }
        // Other codes show the offline toast only when there is no network, but always hide the
        // one-key loading and clear the listener.
        owner.hideOneKeyLoading();
        owner.listener = null;
    }
}
