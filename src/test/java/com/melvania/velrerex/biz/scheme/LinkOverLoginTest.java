/*
 * Covers an app link that arrives while the login screen is open and no home screen exists yet.
 * The link is dispatched over the login screen and the user then logs in. Once the home's script
 * reports its routes registered, the link's route is sent to it exactly once. A later link whose
 * path names no screen sends nothing more. The server is stopped in finally, so a failing
 * assertion does not leave it running.
 */
package com.melvania.velrerex.biz.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.res.ids.AppInitializer;
import app.rn.bridge.ReactActivityHost;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An app link opened while the login screen is in front, in a process with no home yet. */
@RunWith(RobolectricTestRunner.class)
public class LinkOverLoginTest {

    @Test
    public void aLinkOpenedOverTheLoginScreenIsHandedOnOnceWhenTheHomeComes() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        try {
            String phone = "13800000052";
            ApiStore store = server.store();
            // The account is created by code login in the store and given a nickname, sex and
            // birthday before the app first sees it.
            store.updateProfile(store.loginWithCode(phone, store.sendCode(phone)).account, "小雨", "2", "2000-1-1");
            // Consent is recorded first and the SDKs are started after it.
            AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
            AppInitializer.initSdk(RuntimeEnvironment.getApplication());
            CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();

            // The param decodes to route=chat&uid=9, which later reaches the script as a map whose
            // uid is 9.
            ActivityController<SchemeDispatcherActivity> link = Robolectric.buildActivity(SchemeDispatcherActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("strawberry://scheme.app/?param=route%3Dchat%26uid%3D9")));
            // Opened over the login screen, in the app's task.
            shadowOf(link.get()).setIsTaskRoot(false);
            // setIsTaskRoot was set before setup, so the task state is already in place when the
            // dispatcher's lifecycle runs.
            link.setup();

            // Completes the code login on the login screen; the next activity started must be the
            // home.
            Screens.loginWithCode(login, store, phone);
            Activity home = Screens.nextActivity();
            assertTrue(home instanceof CCMHomeActivity);
            // Runs the home's posted start-up work before its React context is fetched.
            shadowOf(Looper.getMainLooper()).idle();

            // The home's script registers its routes.
            ReactApplicationContext react = (ReactApplicationContext) new ReactActivityHost(home, null)
                    .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            // Reporting the routes registered is what releases the link held since before login.
            new ApiModule(react).rnRouteRegistOver(new PromiseImpl());
            List<ReadableMap> sent = SchemeDispatcherActivityTest.routesSent(react);
            // Exactly one route map, carrying the link's uid.
            assertEquals(1, sent.size());
            assertEquals("9", sent.get(0).getString("uid"));

            // A link of another path, with the app started anew, does not send it again.
            SchemeDispatcherActivityTest.openALinkOfAnotherPath();
            // Still one: the earlier link is not sent again.
            assertEquals(1, SchemeDispatcherActivityTest.routesSent(react).size());
        } finally {
            server.stop();
        }
    }
}
