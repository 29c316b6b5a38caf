package app.bridge;

import h.b.p.e_2;

/**
 * Stores the received InitCallback as the callback for later domain fetches.
 */
public final class UserInfoUpdater implements e_2 {
    public static final UserInfoUpdater INSTANCE = new UserInfoUpdater();

    public UserInfoUpdater() {
    }

    @Override
    public final void accept(Object o) {
        DomainManager.initCallback = (InitCallback) o;
    }
}
