/*
 * Tests the big-gift overlay view, which plays big gifts one at a time from a queue and shows
 * lucky-gift wins for a fixed time. The panel is placed as the whole content of a bare
 * FragmentActivity. Its timers are driven by advancing the main looper's clock with idleFor, in
 * steps of GIFT_DURATION or WIN_DURATION. The second test checks that release hides the gift layer
 * and that later plays and wins never show.
 */
package com.melvania.velrerex.biz.anim.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The big-gift layer over a room or chat page: big gifts one at a time, lucky-gift wins for a moment. */
@RunWith(RobolectricTestRunner.class)
public class BigGiftPanelTest {

    private FragmentActivity page;
    private BigGiftPanel panel;

    @Before
    public void openThePage() {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new BigGiftPanel(page);
        page.setContentView(panel);
        // Runs the tasks posted during setup, so each test starts from a settled layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the fake clock forward by millis and runs every delayed task that falls due, which
     * fires the panel's hide and next-gift timers.
     */
    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Two big gifts arrive together: the first shows for its time, then the second, then the layer is empty. */
    @Test
    public void bigGiftsAreShownOneAfterAnother() {
        // Gift 9 is played first, so gift 12, which arrives on the same pass, waits in the queue.
        panel.play(9, 1, 3, "", "https://anim/9.svga");
        panel.showBigGift(12, 1, 1, "https://a/face.png", "Ann 送出火箭");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, panel.giftLayout.getVisibility());
        assertEquals(9, panel.current.giftId);
        // An animation url is no text to show: the count stands in for it.
        assertEquals("x3", panel.bannerText.getText().toString());

        // One GIFT_DURATION ends gift 9, and the queued gift 12 takes its place at once.
        idleFor(BigGiftPanel.GIFT_DURATION);
        assertEquals(View.VISIBLE, panel.giftLayout.getVisibility());
        assertEquals(12, panel.current.giftId);
        assertEquals("Ann 送出火箭", panel.bannerText.getText().toString());

        // After a second duration the queue is empty, so the layer hides and current is cleared.
        idleFor(BigGiftPanel.GIFT_DURATION);
        assertEquals(View.GONE, panel.giftLayout.getVisibility());
        assertNull(panel.current);
    }

    /** A win shows its line for a moment; once the page lets the panel go, nothing more plays. */
    @Test
    public void aWinShowsForAMomentAndAReleasedPanelPlaysNothing() {
        panel.showWinCoin("Rose", 3, 50);
        assertEquals(View.VISIBLE, panel.winLayout.getVisibility());
        // The line is built from the name, the count and the amount: Rose, 3 and 50 give the text
        // shown.
        assertEquals("送出3个Rose\n喜中50元宝！", panel.winText.getText().toString());
        idleFor(BigGiftPanel.WIN_DURATION);
        assertEquals(View.GONE, panel.winLayout.getVisibility());

        panel.play(9, 1, 3, "", null);
        panel.play(12, 1, 1, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Release comes while gift 9 is showing and gift 12 is queued, and it hides the layer
        // immediately.
        panel.release();
        assertEquals(View.GONE, panel.giftLayout.getVisibility());
        panel.play(15, 1, 1, "", null);
        panel.showWinCoin("Rose", 1, 5);
        // Three gift durations would be enough for every play after release to appear, so nothing
        // showing here proves none was started.
        idleFor(BigGiftPanel.GIFT_DURATION * 3);
        assertEquals(View.GONE, panel.giftLayout.getVisibility());
        assertEquals(View.GONE, panel.winLayout.getVisibility());
        assertNull(panel.current);
    }
}
