/*
 * Deferred IM login step. When run, it bumps loginStep on the presenter held by ImLoginCallback
 * and calls LoginManager.loginToNim again with the captured state, info, data and token.
 */
package app.login;

import com.melvania.velrerex.bean.http.login.LoginResponse;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class LoginRunnable implements Runnable {
    public final ImLoginCallback owner;
    public final int loginState;
    public final LoginInfo loginInfo;
    public final LoginResponse.LoginData loginData;
    public final String token;

    public LoginRunnable(ImLoginCallback owner, int loginState, LoginInfo loginInfo, LoginResponse.LoginData loginData, String token) {
        this.owner = owner;
        this.loginState = loginState;
        this.loginInfo = loginInfo;
        this.loginData = loginData;
        this.token = token;
    }

    @Override
    public void run() {
        ImLoginCallback owner = this.owner;
        int loginState = this.loginState;
        LoginInfo loginInfo = this.loginInfo;
        LoginResponse.LoginData loginData = this.loginData;
        String token = this.token;
        // The increment happens before the call, so loginToNim sees the new count. Each run adds
        // exactly one.
        owner.presenter.loginStep++;
        LoginManager.loginToNim(owner.presenter, loginState, loginInfo, loginData, token);
    }
}
