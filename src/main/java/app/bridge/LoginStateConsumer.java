/*
 * Rx consumer that ignores its item and starts a domain fetch for the current login type, with the
 * callback held in DomainManager.initCallback at that moment, which UserInfoUpdater sets.
 */
package app.bridge;

import app.login.LoginManager;

import io.reactivex.functions.Consumer;

public final class LoginStateConsumer implements Consumer {
    public static final LoginStateConsumer INSTANCE = new LoginStateConsumer();

    public LoginStateConsumer() {
    }

    @Override
    public final void accept(Object o) {
        DomainManager.fetchDomain(LoginManager.loginType, DomainManager.initCallback);
    }
}
