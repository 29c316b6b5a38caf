/*
 * An RxJava consumer that, on each emitted value, opens the customer service screen for the login
 * activity with the source tag login_account_blocked; the emitted value itself is ignored.
 */
package app.ui.profile;

import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.login.activity.CCMLoginActivity;

import java.util.Objects;

public final class BlockedAccountConsumer implements io.reactivex.functions.Consumer {

    public final CCMLoginActivity activity;

    @Override
    public final void accept(Object contactType) {

	CCMLoginActivity activity = this.activity;

	// Throws NullPointerException here if the consumer was built with a null activity.
	Objects.requireNonNull(activity);

	String sourceType = "login_account_blocked";
	CCMKeFuActivity.start(sourceType, activity);
    }

    public BlockedAccountConsumer(CCMLoginActivity activity) {

	this.activity = activity;
    }
}
