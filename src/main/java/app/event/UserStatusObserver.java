/*
 * Logs every IM status change and, for statuses after which the SDK won't log in again on its own,
 * reports the failure to LoginManager and picks a tip: one for KICKOUT or FORBIDDEN, one for
 * PWD_ERROR, a generic one otherwise. It then sets the IM logout flag and passes the tip and a
 * weak reference to the top activity to LoginManager's kick-out dialog.
 */
package app.event;

import androidx.appcompat.app.AppCompatActivity;

import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.netease.nim.uikit.NIMInitManager;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import app.login.LoginManager;
import app.res.ids.ActivityStack;
import app.state.SessionState;
import app.support.Logger;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class UserStatusObserver implements Observer<StatusCode>, Serializable {

    /**
     * Shared singleton; the class holds no state, so one instance serves every event.
     */
    public static final UserStatusObserver INSTANCE = new UserStatusObserver();

    @Override
    public final void onEvent(StatusCode status) {
        Logger.instance.log("User status changed to: " + status);
        // Only statuses that rule out automatic re-login go past the log line.
        if (status.wontAutoLogin()) {
            LoginManager.getInstance().reportNeteaseFail();
            String tips;
            if (status == StatusCode.KICKOUT || status == StatusCode.FORBIDDEN) {
                tips = "你的帐号已在其他设备登录，请注意帐号信息安全";
            } else if (status == StatusCode.PWD_ERROR) {
                tips = "你的帐号出现异常，请重新登录";
            } else {
                tips = "账号异常，请重新登录";
            }

            // The dialog is shown only while a user is signed in, and only over a BaseActivity
            // on top of the stack.
            if (SessionState.getInstance().signedIn) {
                try {
                    NIMInitManager.IM_LOGOUT = true;
                    AppCompatActivity topActivity = ActivityStack.getInstance().top();
                    if (topActivity != null && topActivity instanceof BaseActivity) {
                        BaseActivity topBaseActivity = (BaseActivity) topActivity;
                        LoginManager.showKickOutDialog(tips, new WeakReference<>(topBaseActivity));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
