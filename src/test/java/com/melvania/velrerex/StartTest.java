/*
 * Starts the app the way a new process would and follows it from the launcher to the login screen,
 * the home screen, an ad page or its OAID read. An ApiServer is started and pointed at before each
 * test and stopped after it. Much of the app's state is static, so each test resets the flags it
 * depends on before launching: the agreement flag, the session and start config, the device
 * client's pending requests and the OAID listener. launchAndNext and loginWithCode chain the
 * Screens helpers so that a test reads the activity the app opens next.
 */
package com.melvania.velrerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.CCMBrownFieldActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.core.async.OaidListener;
import app.res.ids.AppInitializer;
import app.state.SessionState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and store.
     */
    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherLeadsANewUserThroughTheAgreementToTheLoginScreen() throws Exception {
        // A new install: the process-wide copy of the stored agreement flag starts out false.
        AppInitializer.userAgreed = false;
        // With the flag false, the launcher shows the agreement dialog first.
        Activity start = Screens.launch();
        assertTrue(start instanceof CCMStartActivity);
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting leads on to the login screen, which is the next activity started.
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.nextActivity() instanceof CCMLoginActivity);
    }

    @Test
    public void phoneCodeLoginWithTheSentCodeReachesTheHome() throws Exception {
        loginWithCode("13800000001");
    }

    private static Activity launchAndNext() throws Exception {
        // The launched activity itself is not needed; only the one it opens next is.
        Screens.launch();
        return Screens.nextActivity();
    }

    /** An account whose profile is done logs in with a phone code. */
    private void loginWithCode(String phone) throws Exception {
        ApiStore store = server.store();
        // The account is created and its profile filled through the store directly, so the app's
        // own login finds a finished profile.
        store.updateProfile(store.loginWithCode(phone, store.sendCode(phone)).account, "小雨", "2", "2000-1-1");
        // These calls do the launcher's agreement and SDK set-up directly, since the login screen
        // is built here without going through the launcher.
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        // Drives the real code request and login on the screen.
        Screens.loginWithCode(login, store, phone);

        assertEquals(CCMHomeActivity.class, Screens.nextActivity().getClass());
    }

    @Test
    public void aStoredLoginOpensTheHomeWithItsSessionInANewProcess() throws Exception {
        loginWithCode("13800000011");
        ApiStore.Account account = server.store().accountByPhone("13800000011");
        // A new process: the session and the start-up config in memory are gone, the stored login is not.
        SessionState.instance = null;
        // Both are process-wide statics, so clearing them does what a restart would.
        ApiModule.initCfg = null;

        assertEquals(CCMHomeActivity.class, launchAndNext().getClass());
        SessionState session = SessionState.getInstance();
        // The server confirms that the restored uid and token belong to the same account that
        // logged in.
        assertTrue(session.signedIn);
        assertEquals(account, server.store().session(String.valueOf(session.uid), session.token));
        // The start's initCfg went with the session: it answers the user's fields.
        assertEquals("2", ApiModule.initCfg.getSex());
    }

    @Test
    public void aDomainCheckWithEffectTakesTheHostsTheServerNames() throws Exception {
        // Skips the agreement dialog, so the launch goes straight on.
        AppInitializer.userAgreed = true;
        // With the effect set, the start's domain check answers with the server's own hosts.
        server.store().domainEffect = 1;
        // A different value is put in first, so the assertion shows that the check replaced it.
        ServerUrls.apiHosts.put("image", "http://old-image-host");

        assertTrue(launchAndNext() instanceof CCMLoginActivity);
        // The image host now points at this server's base URL.
        assertEquals(server.baseUrl(), ServerUrls.apiHosts.get("image"));
    }

    @Test
    public void theStartAdOpensItsPageWithItsTarget() throws Exception {
        AppInitializer.userAgreed = true;
        // A real 4 by 4 PNG gives the ad view an image file it can load.
        File img = File.createTempFile("start-ad", ".png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The ad's image path and its two target values, which come back as the opened page's
        // properties.
        server.store().setStartAd(img.getAbsolutePath(), "4", "10086");
        CCMStartActivity start = (CCMStartActivity) Screens.launch();
        // The ad view turns visible once the ad has loaded.
        Screens.await(() -> start.adImageView.getVisibility() == View.VISIBLE ? true : null);

        start.adImageView.performClick();
        Activity page = Screens.nextActivity();
        assertTrue(page instanceof CCMBrownFieldActivity);
        // Reads the properties handed to the React root view of the opened page.
        Bundle props = ((CCMBrownFieldActivity) page).delegate.reactDelegate.mReactRootView.getAppProperties();
        assertEquals("4", props.getString("uri_type"));
        assertEquals("10086", props.getString("uri_param"));
    }

    @Test
    public void theStartReadsTheOaidAndTheWatcherSeesIt() throws Exception {
        // A new process: no SDK set up and no OAID read yet.
        AppInitializer.debuggable = false;
        // Reset so the assertions below see this launch's read and not an earlier test's.
        OaidListener.finished.set(false);
        OaidListener.oaid = "";
        AppInitializer.userAgreed = true;
        Screens.launch();

        // No wait is needed: the read has finished by the time launch returns.
        assertTrue(OaidListener.finished.get());
        assertFalse(OaidListener.oaid.isEmpty());
    }
}
