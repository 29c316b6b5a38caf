/*
 * Opens GiftDialog against a local ApiServer and checks how the server's gift list reaches the
 * static GiftCache and the dialog's paged grid. A tap on a grid item goes to giftListener. Each
 * test empties the cache first so that a dialog has to fetch, and the loaded flag shows when the
 * panel was bound. Once the cache holds gifts, a new dialog binds from it in its constructor, with
 * no request to wait for.
 */
package app.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.gift.cache.GiftCache;
import app.state.SessionState;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    private final ApiServer api = new ApiServer();
    private Activity activity;

    @After
    public void stopTheApi() {
        api.stop();
        SessionState.getInstance().signedIn = false;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app starts Fresco once the user has agreed (AppInitializer.initSdk); the grid's
        // icons are Fresco views.
        Fresco.initialize(activity.getApplicationContext());
        // The cache is static. Clearing it makes each test's first dialog fetch from the server,
        // and lets the second test start from an empty panel.
        GiftCache.imGifts = null;
        GiftCache.offGifts = null;
    }

    private void signIn(String phone) {
        ApiStore store = api.store();
        ApiStore.Account me = store.loginWithCode(phone, store.sendCode(phone)).account;
        SessionState.getInstance().uid = me.uid;
        SessionState.getInstance().token = me.token;
        SessionState.getInstance().signedIn = true;
    }

    private static String line(GridView grid, int position) {
        // Builds a cell straight from the adapter and joins the name and energy texts with one
        // space, for example "玫瑰 10元宝".
        android.view.View item = grid.getAdapter().getView(position, null, grid);
        return ((TextView) item.findViewById(R.id.gift_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.gift_energy)).getText();
    }

    /** Open the gift dialog: the server's gifts are shown in the grid, and a tap sends that gift. */
    @Test
    public void theServersGiftsAreShownAndATapSendsThatGift() throws Exception {
        signIn("13800003301");
        GiftDialog dialog = new GiftDialog(activity, "2001", true, false);
        List<String> sent = new ArrayList<>();
        // The listener records every argument, so a single string shows the gift id, count, price,
        // name and the backpack flag.
        dialog.giftListener = (giftId, num, coin, name, backpack) ->
                sent.add(giftId + " x" + num + " " + coin + " " + name + " " + backpack);
        dialog.show();

        // loaded turns true once the fetched gifts have been bound to the panel.
        Screens.await(() -> dialog.loaded ? true : null);
        assertEquals(12, GiftCache.imGifts.size());
        // The first child of the pager is the grid for the first page.
        GridView grid = (GridView) dialog.panel.giftPager.getChildAt(0);
        assertEquals("玫瑰 10元宝", line(grid, 0));
        assertEquals("跑车 500元宝", line(grid, 2));

        // Clicks position 2 with id 2. The listener gets that gift's server id, 13, not the
        // position.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("[13 x1 500 跑车 false]", sent.toString());
    }

    /** A refused fetch still binds the panel (from an empty cache); a later dialog reads the cache. */
    @Test
    public void aRefusedFetchLeavesAnEmptyPanelAndAFilledCacheIsUsedWithoutARequest() throws Exception {
        // No one is signed in yet, so the fetch is refused, yet the panel is still bound from the
        // empty cache and its pager has no pages.
        GiftDialog refused = new GiftDialog(activity, "2001", false, false);
        Screens.await(() -> refused.loaded ? true : null);
        assertEquals(0, refused.panel.giftPager.getAdapter().getCount());

        signIn("13800003302");
        GiftDialog fetched = new GiftDialog(activity, "2001", false, false);
        // The cache is still empty, so this dialog has to wait for its fetch.
        assertFalse(fetched.loaded);
        Screens.await(() -> fetched.loaded ? true : null);
        // Bound in the constructor, with no request to wait for.
        GiftDialog cached = new GiftDialog(activity, "2001", false, false);
        assertTrue(cached.loaded);
        // The first cached gift is marked checked, so a dialog opened from the cache starts with a
        // selection.
        assertTrue(GiftCache.imGifts.get(0).isChecked());
        // The twelve cached gifts fill two pages of the pager.
        assertEquals(2, cached.panel.giftPager.getAdapter().getCount());
    }
}
