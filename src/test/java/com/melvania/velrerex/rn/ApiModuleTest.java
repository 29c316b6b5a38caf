/*
 * Drives the ApiModule methods that the React Native script calls under Robolectric, against a
 * locally started ApiServer: page jumps, the start config, posts and the dating start. Before each
 * test, startServer starts a fresh server and points the app at it, clears the static
 * DeviceRestClient request state, and builds a new module; stopServer shuts the server down
 * afterwards. Asynchronous answers come back through PromiseImpl, and settle polls the main looper
 * until the promise resolves or rejects. Screens that the module starts are read from the shadow
 * of whichever activity is on top.
 */
package com.melvania.velrerex.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.apiserver.ApiServer;
import app.bridge.DeviceRestClient;
import app.res.ids.ViewIds;

/** The "Api" module called as the React Native script calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and store
     * contents never carry over.
     */
    private final ApiServer server = new ApiServer();
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiModule module;

    @Before
    public void startServer() throws Exception {
        server.start();
        // The app is pointed only after the server has started and before the module is built, so
        // every request in the test reaches this server.
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        // The queue is dropped along with the flag, because both are static and outlive a single
        // test.
        DeviceRestClient.pendingRequests = null;
        module = new ApiModule(new ReactApplicationContext(app));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theScriptsLinksOpenAHomeTabOrAReactNativePageOverTheTopScreen() throws Exception {
        // This test builds its own context instead of using the field module, because it reads
        // that context's recorded JS calls; the EventEmitterModule is created on the same context
        // so the tab selection is recorded there.
        ReactApplicationContext react = new ReactApplicationContext(app);
        new EventEmitterModule(react);
        ApiModule api = new ApiModule(react);
        // A set-up login activity gives the module a top activity to start screens from, and its
        // shadow records the intents.
        Activity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();

        // A home tab name starts CCMHomeActivity and emits SelectHome; the last JS call is read
        // because earlier ones may exist.
        api.jumpPage("recommend", "");
        assertEquals(CCMHomeActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        ReactContext.JSCall call = react.getJSCalls().get(react.getJSCalls().size() - 1);
        assertEquals("emit", call.method);
        assertEquals("SelectHome", call.args.get(0));

        // A name that is not a home tab opens RNActivity with the route as an extra, and the
        // route's case differs from the name passed: "videoverify" becomes "videoVerify". A null
        // second argument is accepted.
        api.jumpPage("videoverify", null);
        Intent page = shadowOf(top).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("videoVerify", page.getStringExtra(HybridRouterModule.EXTRA_ROUTE));
    }

    /**
     * Polls for up to 180 s, idling the main looper every 20 ms so that callbacks posted back from
     * request threads run. If the deadline passes, it fails with "settled"; it returns the same
     * promise so a call can be chained.
     */
    private static PromiseImpl settle(PromiseImpl promise) throws InterruptedException {
        long end = System.currentTimeMillis() + 180_000;
        while (!promise.isSettled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("settled", promise.isSettled());
        return promise;
    }

    @Test
    public void theScriptGetsTheStartConfigAndItsSettingsAreKept() throws Exception {
        server.store().putConfig("invite_url", "https://invite.test/a");
        server.store().putConfig("default_pay", "wechatpay");
        // Both values are stored before asking, so the fetched config carries them.
        PromiseImpl config = settle(askInitCfg());

        assertTrue(config.isResolved());
        assertTrue(String.valueOf(config.getValue()), String.valueOf(config.getValue()).contains("https://invite.test/a"));
        SharedPreferences settings = app.getSharedPreferences("file_settings", 0);
        // The stored default_pay of "wechatpay" is saved as recharge_type 1; the default of 0 in
        // getInt makes a missing key fail the check.
        assertEquals(1, settings.getInt("recharge_type", 0));
    }

    private PromiseImpl askInitCfg() {
        PromiseImpl promise = new PromiseImpl();
        // Reset before asking, so each forced fetch starts from the same static state whatever
        // earlier tests did.
        ApiModule.resetInitCfg();
        module.forceToAskInitCfg(promise);
        return promise;
    }

    @Test
    public void aPostResolvesWithTheServersAnswerAndRejectsWithTheHttpStatus() throws Exception {
        // Not logged in: the server refuses in its body, which the script reads.
        PromiseImpl wallet = new PromiseImpl();
        module.post("/user/wallet", null, wallet);
        settle(wallet);
        assertTrue(wallet.isResolved());
        WritableMap answer = (WritableMap) wallet.getValue();
        // The server's refusal still arrives with HTTP 200, so the promise resolves and the script
        // reads result -100 from the response text.
        assertEquals(200, answer.getInt("statusCode"));
        assertTrue(answer.getString("response"), answer.getString("response").contains("\"result\":-100"));

        PromiseImpl unknown = new PromiseImpl();
        module.post("/no/such/api", null, unknown);
        settle(unknown);
        assertTrue(unknown.isRejected());
        // A path the server does not know gives HTTP 404, which rejects the promise with the
        // status as the string code "404".
        assertEquals("404", unknown.getCode());
    }

    @Test
    public void aDatingStartWhoseCameraTheUserRefusesRejectsTheScriptsPromise() throws Exception {
        Activity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        PromiseImpl start = new PromiseImpl();
        // An empty parameter map is enough to make the module ask the top activity for the
        // permissions.
        module.manBelmeZoStart(Arguments.createMap(), start);

        // The user refuses the camera and microphone, then closes the explanation that follows.
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // The request code and permissions are taken from the recorded request so the result
        // matches it; there is one denial for each of the two permissions.
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling runs the denial handling so that the explanation dialog is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rationale = ShadowDialog.getLatestDialog();
        rationale.findViewById(ViewIds.disagreeTv).performClick();
        // The second idle runs what the disagree click posted, after which the promise has been
        // rejected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(start.isRejected());
    }
}
