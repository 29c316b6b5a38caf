/*
 * Builds a HeaderBanner on a plain FragmentActivity and follows its five-item cover flow as the
 * main looper's clock is advanced. The item at full scale is taken as the current one. The test
 * checks the first slide after 400 ms and one step every 2.5 s after that. It then posts true on
 * event number 2012 and checks that the flow stays where it was, visible, through a further 10 s.
 */
package app.headbanner.coverflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.melvania.velrerex.R;
import com.melvania.velrerex.rn.ui.headbanner.CoverFlowView;
import com.melvania.velrerex.rn.ui.headbanner.HeaderBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.async.EventBus;

/** The head banner on the RN home page: five pictures in a cover flow that moves on by itself. */
@RunWith(RobolectricTestRunner.class)
public class HeaderBannerTest {

    /** The item in the middle of the cover flow: the one drawn at full size. */
    private static int middle(CoverFlowView flow) {
        // The result stays -1 if no child is at scale 1. The assert inside the loop fails as soon
        // as a second child is found at full size.
        int found = -1;
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (flow.getChildAt(i).getScaleX() == 1f) {
                assertEquals("one item in the middle", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The banner shows its pictures, slides to the second, moves on every 2.5 s, and stops when told on channel 2012. */
    @Test
    public void theBannerScrollsOnByItselfUntilTheListGoesAway() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeaderBanner banner = new HeaderBanner(page);
        page.setContentView(banner);
        CoverFlowView flow = banner.coverFlowView;
        assertEquals(5, flow.getChildCount());
        ImageView first = flow.getChildAt(0).findViewById(R.id.imageView);
        assertEquals(R.drawable.man1, shadowOf(first.getDrawable()).getCreatedFromResId());

        // Within 400 ms the flow has slid from the first item to the second, index 1.
        idleFor(400);
        assertEquals(1, middle(flow));
        idleFor(2500);
        assertEquals(2, middle(flow));
        idleFor(2500);
        assertEquals(3, middle(flow));

        // The post is delivered through the main looper, so the idleFor below delivers it before
        // any further step. Without it, 10 s would bring four more steps.
        EventBus.post(2012, true);
        idleFor(10000);
        assertEquals(3, middle(flow));
        assertEquals(View.VISIBLE, flow.getChildAt(3).getVisibility());
    }
}
