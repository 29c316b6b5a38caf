/*
 * Test fixture that starts an ApiServer, points the app at it, clears DeviceRestClient's pending
 * buvid state and logs in an account. It writes the account's uid, token, sex and signed-in flag
 * into the process-wide SessionState, and close() clears the flag and stops the server. Each test
 * must close it, since SessionState outlives the test.
 */
package app.apiserver;

import app.bridge.DeviceRestClient;
import app.state.SessionState;

import java.io.IOException;

/**
 * For tests: an ApiServer started on 127.0.0.1 with the app's hosts pointed at it, and an account
 * made by a phone-code login whose uid and token the app's session carries (as after a login).
 */
public final class SignedInServer implements AutoCloseable {
    public final ApiServer server = new ApiServer();
    public final ApiStore store = server.store();
    public final ApiStore.Account me;

    /** sessionState: 1 for a man's session (coins shown), 0 otherwise. */
    public SignedInServer(String phone, int sessionState) throws IOException {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        me = account(phone);
        SessionState session = SessionState.getInstance();
        session.uid = me.uid;
        session.token = me.token;
        // The sessionState argument is stored as session.sex.
        session.sex = sessionState;
        session.signedIn = true;
    }

    /** Another account, made by its own phone-code login. */
    public ApiStore.Account account(String phone) {
        // sendCode's result is fed straight into loginWithCode, so no code entry is simulated.
        return store.loginWithCode(phone, store.sendCode(phone)).account;
    }

    @Override
    public void close() {
        // uid and token are left in place; only signedIn is cleared.
        SessionState.getInstance().signedIn = false;
        server.stop();
    }
}
