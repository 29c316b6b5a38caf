/*
 * Eager singleton with no state of its own. It answers each question by reading the SessionState
 * singleton at call time, so the answer follows session changes at once.
 */
package app.main.core.user.account;

import app.state.SessionState;

/**
 * The signed-in account's kind, as the call screens ask it.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * A normal user pays for calls; the other kind (state two, the girls) earns from them, and
     * earns nothing from a call hung up within its first 30 seconds.
     */
    public boolean isNormalUser() {
        return SessionState.getInstance().isNotStateTwo();
    }
}
