/*
 * Handles a login click as an RxJava consumer and ignores the emitted value. Nothing happens when
 * checkAgreement returns true. Otherwise, an unchecked agreement box brings up the agreement menu,
 * and a checked one sets up login services, Umeng and AppInitializer before starting a WeChat
 * login through LoginManager.
 */
package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.core.async.Analytics;
import app.login.LoginManager;
import app.res.ids.AppInitializer;

import java.util.Objects;

import org.json.JSONObject;

public final class LoginClickConsumer implements io.reactivex.functions.Consumer {

    public final CCMLoginActivity activity;

    @Override
    public final void accept(Object objectParam) {
	CCMLoginActivity loginActivity = this.activity;

	if (!loginActivity.checkAgreement()) {

	    if (!loginActivity.agreeCheckBox
		    .isChecked()) {

		loginActivity.showAgreementMenu();

	    } else {

		// These set-up calls run in this order before loginWithWechat is called.
		loginActivity.initLoginServices();
		loginActivity.initUmeng();

		AppInitializer appInitializer = AppInitializer.INSTANCE;
		AppInitializer
			.initWithActivity(loginActivity);

		LoginManager mgrLoginManager = LoginManager.getInstance();
		mgrLoginManager.loginWithWechat(loginActivity);

		Objects.requireNonNull(Analytics.getInstance());
		try {
		    new JSONObject();
		} catch (Exception exception) {
		    exception.printStackTrace();
		}
	    }
	}
    }

    public LoginClickConsumer(CCMLoginActivity activity) {
	this.activity = activity;
    }
}
