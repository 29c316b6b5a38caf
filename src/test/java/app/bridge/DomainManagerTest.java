/*
 * Robolectric test of the login retry after a domain check. The login host is a stopped ApiServer,
 * the running server's store reports domainEffect 1, and a Page listener counts dismissLoading
 * calls made once DomainManager has a local effect. The test pumps the main looper until one such
 * call arrives or three minutes pass, then checks the effect and that exactly one retry ended.
 * Setup and teardown reset the static flags of DeviceRestClient, DomainManager and LoginManager,
 * which would otherwise carry over between tests.
 */
package app.bridge;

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

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import app.apiserver.ApiServer;
import app.config.ServerUrls;
import app.login.LoginManager;

@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {

    /**
     * A new server per test, since JUnit makes a new instance for each test.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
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
        // start() returns the value stored as the "https" API host; stopping right after leaves
        // nothing answering there, so the login request fails.
        ServerUrls.apiHosts.put("https", gone.start());
        gone.stop();
        server.store().domainEffect = 1;
        DomainManager.scheduleDomainCheck();
        AtomicInteger retriesAfterTheCheck = new AtomicInteger();
        LoginManager manager = LoginManager.getInstance();
        manager.initListener(new Page(retriesAfterTheCheck));
        manager.loginMode = 1;
        manager.loginWithCredentials("13800000002", "abc123");

        // 180_000 ms is a three-minute ceiling; each pass runs posted main-thread work, then
        // sleeps 20 ms for background threads.
        long end = System.currentTimeMillis() + 180_000;
        while (retriesAfterTheCheck.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(DomainManager.hasLocalEffect());
        assertEquals("the failed login is sent again after the domain fetch", 1, retriesAfterTheCheck.get());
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
            // The application lives for the whole test, so the reference stays set while
            // LoginManager holds it.
            return new WeakReference<>(RuntimeEnvironment.getApplication());
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void dismissLoading() {
            // Calls made before the check takes effect aren't counted, so only the attempt after
            // it shows up.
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
