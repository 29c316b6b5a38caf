/*
 * Watches the IM login status while the call activity lives. Any status other than LOGINED is
 * reported as a login failure, and a status that will not auto-login finishes the activity. The
 * two checks are independent, so one status can trigger both.
 */
package app.avchat.ui;

import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.netease.nimlib.sdk.StatusCode;

import app.login.LoginManager;

import java.util.Objects;

public final class LoginStatusObserver implements com.netease.nimlib.sdk.Observer<com.netease.nimlib.sdk.StatusCode>, java.io.Serializable {
    public final AVChatActivity activity;

    public LoginStatusObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(StatusCode statusCode) {
        AVChatActivity activity = this.activity;
        StatusCode code = statusCode;
        Objects.requireNonNull(activity);
        if (code != StatusCode.LOGINED) {
            LoginManager.getInstance().reportNeteaseFail();
        }
        if (code.wontAutoLogin()) {
            activity.finish();
        }
    }
}
