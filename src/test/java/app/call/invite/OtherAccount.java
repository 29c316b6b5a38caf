/*
 * Test helpers for the two-account setup. make creates an account through the store's code login,
 * signIn writes the app's SessionState and logs the IM SDK in, and signOut resets the session
 * fields. post and result play the other account's app: post sends a form request as that account
 * and parses the JSON reply, and result reads its code. signOut clears only the session, not the
 * IM login.
 */
package app.call.invite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.state.SessionState;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Two accounts of one ApiServer: the app signs in as one (its session and its IM login), and the
 * other account's own app, on another phone, is played by plain requests to the same server.
 */
public final class OtherAccount {
    private OtherAccount() {
    }

    /** An account made by a phone-code login on the server. */
    public static ApiStore.Account make(ApiServer api, String phone) {
        ApiStore store = api.store();
        // sendCode's return goes straight into loginWithCode, so no code has to be read back.
        return store.loginWithCode(phone, store.sendCode(phone)).account;
    }

    /** The app signs in as the account: its session for the API and its IM login. */
    public static void signIn(ApiStore.Account account) {
        SessionState session = SessionState.getInstance();
        session.uid = account.uid;
        session.token = account.token;
        session.signedIn = true;
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(account.uid), account.imToken));
        // Idled so that tasks posted by the login run before the caller builds the controller or
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void signOut() {
        SessionState session = SessionState.getInstance();
        session.uid = 0;
        session.token = null;
        session.signedIn = false;
    }

    /** A request that the account's own app sends (key, value, key, value, ...); the parsed body. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> post(ApiServer api, ApiStore.Account as, String path, Object... keyValues)
            throws Exception {
        // Every request carries the account's uid and token ahead of the given pairs.
        StringBuilder form = new StringBuilder("uid=" + as.uid + "&token=" + as.token);
        // keyValues must alternate key and value; an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys are appended as they are; only values are URL-encoded in UTF-8, so type 4
            // becomes "&type=4".
            form.append('&').append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so such a request fails the
        // calling test.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    /** The body's "result" as an int. */
    public static int result(Map<String, Object> body) {
        // A body without "result" ends in a NullPointerException; Gson's Double goes through
        // Number.
        return ((Number) body.get("result")).intValue();
    }
}
