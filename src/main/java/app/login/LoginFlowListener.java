/*
 * Continues a login after an init step reports back, branching on the static
 * LoginManager.loginType. WECHAT calls loginWithWechat. ONEKEY closes the auth page, shows loading
 * and schedules DelayedLoginRunnable. Every other type, CAPTCHA included, sends the stored phone
 * number, code and captcha parameter to requestLogin.
 */
package app.login;

import android.os.Handler;

import app.bridge.InitCallback;
import app.bridge.LoginType;
import app.loading.LoadingDialogManager;

public final class LoginFlowListener implements InitCallback {
    public final LoginManager.FlowState owner;
    public final String captchaVerifyParam;
    public final String phoneNumber;

    public final String verificationCode;
    public LoginFlowListener(LoginManager.FlowState owner, String phoneNumber, String verificationCode, String captchaVerifyParam) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
        this.captchaVerifyParam = captchaVerifyParam;
    }
    @Override
    public void onResult(boolean result) {
        LoginManager.FlowState owner = this.owner;
        String phoneNumber = this.phoneNumber;
        String verificationCode = this.verificationCode;
        String captchaVerifyParam = this.captchaVerifyParam;
        // loginType is static, so the branch follows the value currently set on LoginManager, not
        // anything held by this listener.
        if (LoginManager.loginType == LoginType.WECHAT) {
            LoginManager.LoginListener listener = owner.manager.listener;
            if (listener != null) {
                LoginManager loginManager = owner.manager;
                loginManager.loginWithWechat(loginManager.listener);
            }
        } else if (LoginManager.loginType == LoginType.ONEKEY) {
            LoadingDialogManager.getInstance().finishAuthPage();
            LoginManager.LoginListener listener = owner.manager.listener;
            if (listener != null) {
                listener.showLoading();
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread. One-key login restarts about one second after the auth page is closed.
            new Handler().postDelayed(new DelayedLoginRunnable(owner), 1000L);
        } else if (LoginManager.loginType == LoginType.CAPTCHA) {
            owner.manager.requestLogin(phoneNumber, verificationCode, captchaVerifyParam);
        } else {
            owner.manager.requestLogin(phoneNumber, verificationCode, captchaVerifyParam);
        }
    }
}
