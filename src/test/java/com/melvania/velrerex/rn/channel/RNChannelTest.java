/*
 * Checks that RNTaskDispatcher keeps an OpenPageTask posted while no RNChannel exists and delivers
 * it when a channel initializes, passes later tasks straight on, and sends nothing once the
 * channel is destroyed. Each task reaches the script as an "emit" JS call on the channel's
 * context, carrying the event name and a map of taskName and taskParams. The dispatcher is a
 * shared singleton, so the test removes leftover channels first and clears pending tasks at the
 * end.
 */
package com.melvania.velrerex.rn.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.task.RNTaskDispatcher;
import app.rn.route.OpenPageTask;

@RunWith(RobolectricTestRunner.class)
public class RNChannelTest {

    /** Opens a React Native page as the call-settlement handlers do. */
    private static void openPage(String url) {
        Map<String, Object> props = new HashMap<>();
        props.put("settlementData", "{\"coin\":3}");
        // Idling runs the posted task on the main looper before the caller checks anything.
        RNTaskDispatcher.INSTANCE.postTask$velrerex(OpenPageTask.Companion.create(url, props, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageOpenedBeforeTheScriptRunsReachesItWhenTheChannelStartsAndNoneAfterItStops() {
        // React Native is not running: channels of an earlier start are gone.
        new ArrayList<>(RNTaskDispatcher.INSTANCE.getChannelsByName().values()).forEach(RNTaskDispatcher.INSTANCE::remove);
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        openPage("taskSettlement");
        RNChannel channel = new RNChannel(react);
        channel.initialize();
        shadowOf(Looper.getMainLooper()).idle();
        openPage("taskSettlementBoy");

        List<ReactContext.JSCall> calls = react.getJSCalls();
        // Exactly two calls: the page queued before initialize, then the one opened after it.
        assertEquals(calls.toString(), 2, calls.size());
        assertEquals("emit", calls.get(0).method);
        assertEquals(RNChannel.EVENT_NAME, calls.get(0).args.get(0));
        ReadableMap task = (ReadableMap) calls.get(0).args.get(1);
        assertEquals("openPage", task.getString("taskName"));
        assertEquals("taskSettlement", task.getMap("taskParams").getString("url"));
        assertEquals("taskSettlementBoy", ((ReadableMap) calls.get(1).args.get(1)).getMap("taskParams").getString("url"));

        channel.onCatalystInstanceDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        openPage("afterStop");
        // The count stays at 2, because the page opened after destroy was held rather than
        // emitted.
        assertEquals(2, react.getJSCalls().size());
        // The page waits for the next channel.
        RNTaskDispatcher.INSTANCE.getPendingTasks().clear();
    }
}
