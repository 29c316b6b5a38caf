/*
 * Start listener for one-key login. Code 1000 only records the onekey method. Any other code,
 * while a listener is set on the owner, opens CCMPhoneLoginActivity from that listener's page
 * context and records sms_code.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import app.core.async.Analytics;
import app.auth.OnLoginResultListener;

import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

public final class PhoneLoginCallback implements OnLoginResultListener {
    public final LoginManager owner;

    public PhoneLoginCallback(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int result, String data) {
        LoginManager owner = this.owner;
        if (1000 == result) {
            Analytics.getInstance().trackLoginMethod("onekey");
        } else {
            LoginManager.LoginListener listener = owner.listener;
            if (listener != null) {
                Context pageContext = listener.getPageContext().get();
                pageContext.startActivity(new Intent(pageContext, CCMPhoneLoginActivity.class));
                // sms_code is recorded only after the activity is started; with a null listener
                // nothing happens at all.
                Analytics.getInstance().trackLoginMethod("sms_code");
            }
        }
    }
}
