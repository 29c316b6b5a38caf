package app.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.gift.cache.GiftCache;
import app.live.CapturedRequests;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    private static final String GIFTS = "{\"result\":1,\"data\":{\"im_giftlist\":["
            + "{\"giftid\":\"11\",\"name\":\"Rose\",\"coin\":10,\"effect\":0},"
            + "{\"giftid\":\"12\",\"name\":\"Car\",\"coin\":500,\"effect\":1}]}}";

    private CapturedRequests api;
    private Activity activity;

    @After
    public void stopTheApi() {
        api.close();
    }

    @Before
    public void setUp() {
        api = CapturedRequests.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app starts Fresco once the user has agreed (AppInitializer.initSdk); the grid's
        // icons are Fresco views.
        Fresco.initialize(activity.getApplicationContext());
        GiftCache.imGifts = null;
        GiftCache.offGifts = null;
    }

    private static String line(GridView grid, int position) {
        android.view.View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.gift_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.gift_energy)).getText();
    }

    /** Open the gift dialog: the list is fetched, shown in the grid, and a tap sends that gift. */
    @Test
    public void theFetchedGiftListIsShownAndATapSendsThatGift() throws Exception {
        GiftDialog dialog = new GiftDialog(activity, "2001", true, false);
        List<String> sent = new ArrayList<>();
        dialog.giftListener = (giftId, num, coin, name, backpack) ->
                sent.add(giftId + " x" + num + " " + coin + " " + name + " " + backpack);
        dialog.show();

        api.respond("/social/gift/giftlist", GIFTS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, GiftCache.imGifts.size());
        GridView grid = (GridView) dialog.panel.giftPager.getChildAt(0);
        assertEquals("Rose 10元宝", line(grid, 0));
        assertEquals("Car 500金币", line(grid, 1));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("[12 x1 500 Car false]", sent.toString());
    }

    /** A failed fetch still binds the panel (from an empty cache); a later dialog reads the cache. */
    @Test
    public void aFailedFetchLeavesAnEmptyPanelAndAFilledCacheIsUsedWithoutARequest() throws Exception {
        GiftDialog failed = new GiftDialog(activity, "2001", false, false);
        api.last("/social/gift/giftlist").onFailure(0, null, "down", new RuntimeException("down"));
        assertTrue(failed.loaded);
        assertEquals(0, failed.panel.giftPager.getAdapter().getCount());

        new GiftDialog(activity, "2001", false, false);
        api.respond("/social/gift/giftlist", GIFTS);
        int requests = api.urls.size();
        GiftDialog cached = new GiftDialog(activity, "2001", false, false);
        assertEquals(requests, api.urls.size());
        assertTrue(cached.loaded);
        assertTrue(GiftCache.imGifts.get(0).isChecked());
        assertEquals(1, cached.panel.giftPager.getAdapter().getCount());
    }
}
