/*
 * Rx consumer that stores the InitCallback it receives in DomainManager.initCallback, where
 * LoginStateConsumer later reads it.
 */
package app.bridge;

import io.reactivex.functions.Consumer;

public final class UserInfoUpdater implements Consumer {
    public static final UserInfoUpdater INSTANCE = new UserInfoUpdater();

    public UserInfoUpdater() {
    }

    @Override
    public final void accept(Object o) {
        DomainManager.initCallback = (InitCallback) o;
    }
}
