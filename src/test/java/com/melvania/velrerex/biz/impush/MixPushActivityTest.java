/*
 * Drives MixPushActivity through Robolectric with push intents and checks where each payload goes.
 * The first test reads the application shadow's queue of started intents after each launch. Each
 * getNextStartedActivity call takes the intent the previous launch produced, so the final
 * assertNull also shows the queue holds nothing left over. The second test starts an ApiServer and
 * points the app at it. It then checks that a routed push opens the start screen. The payload
 * reaches the script as a pushRouteContent call once ApiModule.rnRouteRegistOver runs, and
 * ApiModule's static pushRouteContent is then null.
 */
package com.melvania.velrerex.biz.impush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.apiserver.ApiServer;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.EventEmitterModule;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification: its payload goes on to the start screen when it names a route. */
@RunWith(RobolectricTestRunner.class)
public class MixPushActivityTest {

    @Test
    public void aPushWithARouteIsHandedToTheStartScreenFromTheUriOrTheExtrasOneWithoutOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Query form: route and uid become payload keys. The bare "empty" key has no value, and
        // the assertions look only at route and uid.
        Intent fromUri = new Intent(Intent.ACTION_VIEW, Uri.parse("push://open?route=chat&uid=2002&empty"));
        MixPushActivity push = Robolectric.buildActivity(MixPushActivity.class, fromUri).setup().get();
        // The push screen finishes whether or not it forwards anything; the third case below
        // checks the same for a push without a route.
        assertTrue(push.isFinishing());
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(CCMStartActivity.class.getName(), start.getComponent().getClassName());
        // The payload is carried as a JSON string under the NOTIFY_CONTENT extra, so it is parsed
        // back before its keys are read.
        JSONObject payload = new JSONObject(start.getStringExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
        assertEquals("chat", payload.getString("route"));
        assertEquals("2002", payload.getString("uid"));

        // Extras form: room goes in as the int 42. JSONObject.getString also turns a number into
        // text, so the assertion below checks the value "42", not its JSON type.
        Intent fromExtras = new Intent().putExtra("route", "live").putExtra("room", 42);
        Robolectric.buildActivity(MixPushActivity.class, fromExtras).setup();
        // This launch's intent is the next in the queue, because the first one was already taken
        // above.
        payload = new JSONObject(shadowOf(app).getNextStartedActivity()
                .getStringExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
        assertEquals("live", payload.getString("route"));
        assertEquals("42", payload.getString("room"));

        // A push with only a title has no route key, so the screen finishes without starting
        // anything.
        MixPushActivity noRoute = Robolectric.buildActivity(MixPushActivity.class,
                new Intent().putExtra("title", "hi")).setup().get();
        assertTrue(noRoute.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTappedPushThatNamesAScreenReachesTheScriptWhenItsRoutesAreRegistered() throws Exception {
        // The server is started and the app pointed at it before any module is built. The finally
        // below stops it even when an assertion fails.
        ApiServer server = new ApiServer();
        server.start();
        server.pointApp();
        try {
            ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            // Built only for what its constructor does with the react context; the instance is not
            // kept.
            new EventEmitterModule(react);
            // pushRouteContent is static and lives on across tests in the same JVM. It is cleared
            // first so that the final assertNull reflects this push alone.
            ApiModule.pushRouteContent = null;
            Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("push://open?route=live&room=42"));
            Robolectric.buildActivity(MixPushActivity.class, push).setup();
            // The push still opens CCMStartActivity, as in the first test.
            assertTrue(Screens.nextActivity() instanceof CCMStartActivity);

            // Tells the module that the script's routes are registered. The promise's outcome is
            // not checked.
            new ApiModule(react).rnRouteRegistOver(new PromiseImpl());
            // Keeps only the JS calls whose first argument is the pushRouteContent event name, and
            // takes the second argument of the last one as the payload map. get() throws when no
            // such call was made, which fails the test.
            ReadableMap content = react.getJSCalls().stream().filter(c -> "pushRouteContent".equals(c.args.get(0)))
                    .map(c -> (ReadableMap) c.args.get(1)).reduce((a, b) -> b).get();
            assertEquals("live", content.getString("route"));
            assertEquals("42", content.getString("room"));
            // The held content is cleared once it has been handed to the script.
            assertNull(ApiModule.pushRouteContent);
        } finally {
            server.stop();
        }
    }
}
