/*
 * Deferred IM login from a server login response. It builds a NIM LoginInfo from the uid,
 * converted to a string, and the Netease token, then calls LoginManager.loginToNim with the owner,
 * type and token.
 */
package app.login;

import com.melvania.velrerex.bean.http.login.LoginResponse;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimLoginRunnable implements Runnable {
    public final LoginManager owner;
    public final LoginResponse.LoginData data;
    public final int type;
    public final String token;

    public NimLoginRunnable(LoginManager owner, LoginResponse.LoginData data, int type, String token) {
        this.owner = owner;
        this.data = data;
        this.type = type;
        this.token = token;
    }

    @Override
    public void run() {
        // Missing response data skips the IM login entirely.
        if (this.data == null) {
            return;
        }
        LoginInfo loginInfo = new LoginInfo("" + data.getUid(), data.getNetease_token());
        LoginManager.loginToNim(this.owner, this.type, loginInfo, this.data, this.token);
    }
}
