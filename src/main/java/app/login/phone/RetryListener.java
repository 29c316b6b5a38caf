/*
 * Retries sending the verification code after a network failure, but only while
 * LoginManager.loginType is still SEND_MSG. retryCount starts at 1: the first call raises it to 2
 * and resends, and the next call reaches 3 and stops.
 */
package app.login.phone;

import app.login.LoginManager;
import app.bridge.InitCallback;
import app.bridge.LoginType;

public final class RetryListener implements InitCallback {
    public final VerifyCodeLoginFragment.CodeSendHandler handler;
    @Override
    public final void onResult(boolean success){
        VerifyCodeLoginFragment fragment = handler.fragment;
        if (++fragment.retryCount < 3 && LoginManager.loginType == LoginType.SEND_MSG) {
            fragment.sendVerifyCode();
        }
    }

    public RetryListener(VerifyCodeLoginFragment.CodeSendHandler handler) {
        this.handler = handler;
    }
}
