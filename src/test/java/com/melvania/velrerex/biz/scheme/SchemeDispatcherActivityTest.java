/*
 * Tests SchemeDispatcherActivity, which receives app links. A link of the app's scheme has its
 * param latched as sticky event 2014 and starts CCMStartActivity, while other schemes start
 * nothing. A link that names a route reaches the React script through pushRouteContent calls. That
 * happens when the routes are registered later, or at once if the home is already open. routesSent
 * and openALinkOfAnotherPath are also used by LinkOverLoginTest.
 */
package com.melvania.velrerex.biz.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import app.apiserver.ApiServer;
import app.core.async.EventBus;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.melvania.velrerex.CCMStartActivity;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;
import com.melvania.velrerex.rn.EventEmitterModule;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An app link opened from outside: its param is latched for the app and the app is started. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDispatcherActivityTest {

    /**
     * A sticky event is handed to every new subscriber, so a param left by an earlier test would
     * show up in this test's list.
     */
    @Before
    public void noLinkLatched() {
        // As in a new process: no link latched by an earlier test.
        EventBus.removeSticky(2014);
    }

    @Test
    public void aLinkOfTheAppLatchesItsParamAndStartsTheAppALinkOfAnotherSchemeStartsNothing() {
        // The scheme starts with a capital S and is still taken as the app's link; the param
        // decodes to room=42.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("Strawberry://scheme.app/?param=room%3D42"));
        SchemeDispatcherActivity dispatcher = Robolectric.buildActivity(SchemeDispatcherActivity.class, link).setup().get();

        // The dispatcher starts the app's start screen tagged SchemeTag, then finishes itself.
        Intent start = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(CCMStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("SchemeTag", start.getStringExtra("KEY_SCHEME"));
        assertTrue(dispatcher.isFinishing());

        List<String> params = new ArrayList<>();
        // Subscribing after the dispatcher has run still yields the param, because it was posted
        // as sticky.
        Disposable d = EventBus.observeSticky(2014, String.class).subscribe(params::add);
        // Idled so the delivery has run before the subscription is disposed.
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        // One param only, decoded from room%3D42.
        assertEquals("[room=42]", params.toString());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://scheme.app/?param=x"));
        // Same host and query but an https scheme: nothing starts, yet the dispatcher still
        // finishes.
        SchemeDispatcherActivity ignored = Robolectric.buildActivity(SchemeDispatcherActivity.class, other).setup().get();
        assertNull(shadowOf(ignored).getNextStartedActivity());
        assertTrue(ignored.isFinishing());
    }

    @Test
    public void aLinkThatNamesAScreenReachesTheScriptWhenItsRoutesAreRegistered() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointApp();
        try {
            ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            // The event emitter module is made on the context before anything is emitted.
            new EventEmitterModule(react);
            // pushRouteContent is static and outlives a test, so it is cleared first.
            ApiModule.pushRouteContent = null;
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("strawberry://scheme.app/?param=route%3Dchat%26uid%3D2002"));
            Robolectric.buildActivity(SchemeDispatcherActivity.class, link).setup();
            // With no home open, the link goes through the start screen.
            assertTrue(Screens.nextActivity() instanceof CCMStartActivity);
            shadowOf(Looper.getMainLooper()).idle();

            // Once the routes are registered, the held route is emitted.
            new ApiModule(react).rnRouteRegistOver(new PromiseImpl());
            List<ReadableMap> sent = routesSent(react);
            // The last route map is checked, since earlier emissions may also be in the list.
            ReadableMap content = sent.get(sent.size() - 1);
            assertEquals("chat", content.getString("route"));
            assertEquals("2002", content.getString("uid"));
            // Null afterwards: the held route is handed on once and then cleared.
            assertNull(ApiModule.pushRouteContent);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLinkWhileTheHomeIsOpenReachesTheScriptAndALaterLinkOfAnotherPathDoesNotSendItAgain() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointApp();
        try {
            // The home is open before the link arrives.
            Robolectric.buildActivity(CCMHomeActivity.class).setup();
            ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            new EventEmitterModule(react);
            // The routes are already registered, so a link that arrives now is emitted without
            // waiting.
            new ApiModule(react).rnRouteRegistOver(new PromiseImpl());
            ActivityController<SchemeDispatcherActivity> link = Robolectric.buildActivity(SchemeDispatcherActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("strawberry://scheme.app/?param=route%3Droom%26id%3D77")));
            // Opened over the home, in the app's task.
            shadowOf(link.get()).setIsTaskRoot(false);
            link.setup();
            // Runs the dispatch work posted during setup before the calls are counted.
            shadowOf(Looper.getMainLooper()).idle();
            List<ReadableMap> sent = routesSent(react);
            // One emission, carrying id 77 from route=room&id=77.
            assertEquals(1, sent.size());
            assertEquals("77", sent.get(0).getString("id"));

            // A link of another path, with the app started anew, names no screen.
            openALinkOfAnotherPath();
            // The count stays at one after the link of the other path.
            assertEquals(1, routesSent(react).size());
        } finally {
            server.stop();
        }
    }

    /** The route contents that the app emitted to the script. */
    static List<ReadableMap> routesSent(ReactApplicationContext react) {
        // Keeps the context's JS calls whose first argument is pushRouteContent and returns their
        // second argument, the route map, in call order.
        return react.getJSCalls().stream().filter(c -> "pushRouteContent".equals(c.args.get(0)))
                .map(c -> (ReadableMap) c.args.get(1)).collect(Collectors.toList());
    }

    /** A link of the app's scheme with a path that names no screen, opened with the app not running. */
    static void openALinkOfAnotherPath() throws Exception {
        // The path is /other instead of the root, while the query still holds route=room.
        Robolectric.buildActivity(SchemeDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("strawberry://scheme.app/other?param=route%3Droom"))).setup();
        // The start screen still opens for such a link; it is only the route that is not sent.
        assertTrue(Screens.nextActivity() instanceof CCMStartActivity);
        // Posted work runs before callers count the routes.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
