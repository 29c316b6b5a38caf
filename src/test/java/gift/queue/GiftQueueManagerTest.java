/*
 * Checks how GiftQueueManager spreads received gifts over three GiftFrameLayout slots under
 * Robolectric. Each test binds fresh left, center and right frames and enqueues gifts built by
 * gift(). It then reads each frame's showing flag, texts and current gift id, along with the
 * manager's pending list. Main-looper time is moved forward with idleFor, so slot timeouts run
 * without real waiting, while merges into the pending list are polled for with real sleeps.
 */
package gift.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.anim.gift.GiftModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GiftQueueManagerTest {

    private GiftQueueManager queue;
    private GiftFrameLayout left;
    private GiftFrameLayout center;
    private GiftFrameLayout right;

    @Before
    public void bindThreeSlots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        left = new GiftFrameLayout(activity);
        center = new GiftFrameLayout(activity);
        right = new GiftFrameLayout(activity);
        queue = new GiftQueueManager();
        // In these tests, gifts fill left first and then center.
        queue.bindFrames(left, center, right);
    }

    private static GiftModel gift(String id, int count, String sender) {
        // A repeat needs the same id and the same sender. count is the number shown after "x", and
        // the name text is "Name" followed by the sender.
        return new GiftModel(id, "送了" + count + "个Rose", count, 10, null, sender, "Name" + sender, null,
                System.currentTimeMillis());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis, running every delayed post that falls due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A received gift slides into a free slot; the same gift again from the same sender adds to its count. */
    @Test
    public void aGiftTakesAFreeSlotAndARepeatFromTheSameSenderAddsToItsCount() {
        queue.enqueueGift(gift("7", 1, "u1"));
        assertTrue(left.showing);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("Nameu1", left.nameText.getText().toString());
        assertEquals("x1", left.countText.getText().toString());

        queue.enqueueGift(gift("7", 2, "u1"));
        // 1 + 2 = 3: the repeat adds its count to the gift already showing instead of taking a new
        // slot.
        assertEquals("x3", left.countText.getText().toString());
        assertFalse(center.showing);

        queue.enqueueGift(gift("7", 1, "u2"));
        assertTrue(center.showing);
        assertEquals("Nameu2", center.nameText.getText().toString());
        // The same gift from another sender found center free, so nothing is left waiting.
        assertEquals(0, queue.pending.size());
    }

    /** With every slot busy gifts wait (repeats merged); a slot that times out hides and takes the next one. */
    @Test
    public void whenAllSlotsAreBusyGiftsWaitMergedAndAFreedSlotTakesTheNext() throws Exception {
        queue.enqueueGift(gift("1", 1, "a"));
        queue.enqueueGift(gift("2", 1, "b"));
        queue.enqueueGift(gift("3", 1, "c"));
        queue.enqueueGift(gift("4", 1, "d"));
        // Three distinct gifts fill the three slots, so the fourth is the only one waiting.
        assertEquals(1, queue.pending.size());
        queue.enqueueGift(gift("4", 5, "d"));
        long end = System.currentTimeMillis() + 5000;
        // The merge into the waiting gift is polled for in real time, for up to five seconds,
        // until its count is 1 + 5 = 6.
        while (queue.pending.get(0).getGiftCount() != 6 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals(1, queue.pending.size());
        assertEquals(6, queue.pending.get(0).getGiftCount());

        // Within 800 + SHOW_DURATION + 600 ms the slots time out; left, the first freed slot,
        // takes the waiting gift with its merged count, and center stays hidden because nothing
        // else waits.
        idleFor(800 + GiftFrameLayout.SHOW_DURATION + 600);
        assertEquals("4", left.getCurrentGiftId());
        assertTrue(left.showing);
        assertEquals("x6", left.countText.getText().toString());
        assertEquals(0, queue.pending.size());
        assertFalse(center.showing);
    }

    /** A gift queued while the last waiting one is taken still goes to a slot that is free by then. */
    @Test
    public void aGiftQueuedAsTheQueueDrainsTakesAFreeSlot() throws Exception {
        queue.enqueueGift(gift("1", 1, "a"));
        queue.enqueueGift(gift("2", 1, "b"));
        queue.enqueueGift(gift("3", 1, "c"));
        queue.enqueueGift(gift("4", 1, "d"));
        // The fifth gift's adding waits on the queue while the slots time out and take the fourth.
        synchronized (queue.pending) {
            queue.enqueueGift(gift("5", 1, "e"));
            idleFor(800 + GiftFrameLayout.SHOW_DURATION + 600);
            assertEquals("4", left.getCurrentGiftId());
            assertEquals(0, queue.pending.size());
        }
        long end = System.currentTimeMillis() + 5000;
        // The fifth gift's add can complete only once the lock is released, so this waits for it
        // to appear.
        while (queue.pending.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        synchronized (queue.pending) {
            // Idling under the lock runs the queued main-looper work while no other thread can
            // change the list; by then center is free and takes gift 5.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(center.showing);
        assertEquals("5", center.getCurrentGiftId());
        assertEquals(0, queue.pending.size());
    }
}
