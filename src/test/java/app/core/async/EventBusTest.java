/*
 * Checks that a sticky subscriber to one event number first receives only the latest sticky value
 * and then matching live posts, while a plain subscriber receives only the live posts made after
 * it subscribed. Delivery is queued on the main looper, so the test idles the looper after
 * subscribing and again after posting.
 */
package app.core.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void aStickySubscriberGetsTheLastStickyValueThenLivePostsOfItsNumberAndType() {
        // An event number no screen uses.
        int what = 424242;
        EventBus.postSticky(what, "first");
        EventBus.postSticky(what, "latest");
        List<String> seen = new ArrayList<>();
        Disposable sticky = EventBus.observeSticky(what, String.class).subscribe(seen::add);
        List<String> live = new ArrayList<>();
        Disposable plain = EventBus.observe(what, String.class).subscribe(live::add);
        shadowOf(Looper.getMainLooper()).idle();

        // The value 7 has the right number but is not a String, so both typed streams drop it. The
        // next post has the right type but number what + 1, so both drop it too.
        EventBus.post(what, 7);
        EventBus.post(what + 1, "other number");
        EventBus.post(what, "next");
        shadowOf(Looper.getMainLooper()).idle();
        sticky.dispose();
        plain.dispose();

        // The first sticky post never reaches anyone, because a sticky subscriber is replayed only
        // the last value.
        assertEquals(Arrays.asList("latest", "next"), seen);
        assertEquals(Arrays.asList("next"), live);
    }
}
