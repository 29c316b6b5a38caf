/*
 * Runs two flows against a local ApiServer. In the first, a password login whose host is
 * unreachable must lead to a domain check and then exactly one retry. In the second, a prop
 * download asked for while no buvid is known must wait for one and then save the file.
 * DeviceRestClient, DomainManager and LoginManager keep static state, so setUp clears the buvid
 * queue and the check flag, and tearDown clears the login listener and the flag again. The login
 * test idles the main looper itself while it polls.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.melvania.velrerex.Screens;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicInteger;

import app.apiserver.ApiServer;
import app.beauty.prop.BeautyPropManager;
import app.beauty.prop.PropHelper;
import app.config.ServerUrls;
import app.login.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // From here on the app's requests go to this server.
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // As in a new process: domain checks are let through.
        DomainManager.isCheckSuccess = true;
    }

    @After
    public void stopServer() {
        server.stop();
        // Process-wide state the next test starts from.
        LoginManager.getInstance().listener = null;
        DomainManager.isCheckSuccess = true;
    }

    @Test
    public void aPasswordLoginThatFailsChecksTheDomainAndOnItsEffectRetriesTheLogin() throws Exception {
        // The login host is unreachable (a server that has stopped); the domain check, on the
        // room_msg host, says the switch to other domains is in effect.
        ApiServer gone = new ApiServer();
        // Starting and at once stopping a second server gives an address with nothing listening,
        // so the login request made through it fails.
        ServerUrls.apiHosts.put("https", gone.start());
        gone.stop();
        // With domainEffect at 1, the check's answer says the switch to other domains is in
        // effect.
        server.store().domainEffect = 1;
        DomainManager.scheduleDomainCheck();
        AtomicInteger retriesAfterTheCheck = new AtomicInteger();
        LoginManager manager = LoginManager.getInstance();
        manager.initListener(new Page(retriesAfterTheCheck));
        manager.loginMode = 1;
        manager.loginWithCredentials("13800000002", "abc123");

        // Polls for up to 180 s, idling the main looper each round so the failed login, the domain
        // check and the retry can run; the loop stops on the first counted dismissal.
        long end = System.currentTimeMillis() + 180_000;
        while (retriesAfterTheCheck.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(DomainManager.hasLocalEffect());
        // A count of exactly 1 shows that a single retry ran after the check took effect.
        assertEquals("the failed login is sent again after the domain fetch", 1, retriesAfterTheCheck.get());
    }

    @Test
    public void aPropDownloadAskedForBeforeTheBuvidArrivesIsFetchedOnceItDoes() throws Exception {
        // As on a first start: no buvid is known yet, so the download waits for one.
        DeviceRestClient.buvid = "";
        byte[] bundle = "a sticker bundle".getBytes(StandardCharsets.UTF_8);
        // keepFile stores the bytes and gives a path that is appended to the server's base URL.
        String url = server.baseUrl() + server.store().keepFile("sticker.bundle", bundle);
        AtomicReference<String> outcome = new AtomicReference<>();
        BeautyPropManager props = BeautyPropManager.getInstance();
        // Only progress 100 sets saved and any error sets failed, so the await below ends on
        // either outcome.
        props.callback = new PropHelper.DownloadCallback() {
            @Override
            public void onProgress(int index, String desc, int progress) {
                if (progress == 100) {
                    outcome.set("saved");
                }
            }

            @Override
            public void onError(int index, String message) {
                outcome.set("failed");
            }

            @Override
            public void onCancel() {
            }
        };
        try {
            Context app = RuntimeEnvironment.getApplication();
            props.downloadFile(app, url, PropHelper.TYPE_PROP, true);
            assertEquals("saved", Screens.await(outcome::get));
            // The file is named after the URL's last path segment, e.g. a URL ending in
            // /sticker.bundle gives sticker.bundle in the prop base directory.
            File saved = new File(PropHelper.INSTANCE.getBaseDir(app, PropHelper.TYPE_PROP, true),
                    url.substring(url.lastIndexOf('/') + 1));
            assertArrayEquals(bundle, Files.readAllBytes(saved.toPath()));
        } finally {
            // The singleton's callback is cleared so later downloads do not report into this test.
            props.callback = null;
        }
    }

    /**
     * The login page as LoginManager sees it: counts the attempts that end without an answer once
     * the domain check has taken effect.
     */
    private static final class Page implements LoginManager.LoginListener {
        private final AtomicInteger failures;

        Page(AtomicInteger failures) {
            this.failures = failures;
        }

        @Override
        public WeakReference<Context> getPageContext() {
            // A new WeakReference to the application is returned on each call.
            return new WeakReference<>(RuntimeEnvironment.getApplication());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
            // Attempts that end before the check has taken effect are not counted, so the first
            // failed login leaves the count at 0.
            if (DomainManager.hasLocalEffect()) {
                failures.incrementAndGet();
            }
        }

        @Override
        public void onLoginCancelled() {
        }

        @Override
        public void handleIntent(Intent intent) {
        }

        @Override
        public void showError(String message) {
        }
    }
}
