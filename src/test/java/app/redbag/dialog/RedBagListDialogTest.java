package app.redbag.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.RedBagListResponse;
import com.melvania.velrerex.biz.live.room.view.redbag.RedBagListItemLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.live.CapturedRequests;

@RunWith(RobolectricTestRunner.class)
public class RedBagListDialogTest {

    private static final String BAGS = "{\"result\":1,\"data\":["
            + "{\"id\":31,\"nickname\":\"Ann\",\"title\":\"Lucky\",\"countdown\":0,\"snatched\":0},"
            + "{\"id\":32,\"nickname\":\"Bob\",\"title\":\"Later\",\"countdown\":30,\"snatched\":0}]}";

    private CapturedRequests api;
    private RedBagListDialog dialog;

    @After
    public void stopTheApi() {
        api.close();
    }

    @Before
    public void openTheRoomsBags() {
        api = CapturedRequests.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bag list as the room's /live/redbag/get handler parses it.
        RedBagListResponse bags = new Gson().fromJson(BAGS, RedBagListResponse.class);
        dialog = new RedBagListDialog(activity, bags.getData(), null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RedBagListItemLayout page(int i) {
        return (RedBagListItemLayout) dialog.pager.getChildAt(i);
    }

    /** Snatch the open bag: one request however often it is tapped; a win shows the amount. */
    @Test
    public void snatchingTheOpenBagSendsOneRequestAndAWinShowsTheCoins() throws Exception {
        assertEquals(2, dialog.pager.getChildCount());
        assertEquals(2, dialog.indicator.getChildCount());
        page(1).snatchBtn.performClick();
        assertTrue(api.urls.isEmpty());

        page(0).snatchBtn.performClick();
        page(0).snatchBtn.performClick();
        assertEquals(1, api.urls.size());

        api.respond("/live/redbag/snatch", "{\"result\":1,\"data\":{\"coin\":88,\"nickname\":\"Me\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        RedBagResultDialog result = (RedBagResultDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("恭喜抢到88元宝", result.titleView.getText().toString());
        result.closeButton.performClick();
        assertFalse(result.isShowing());
    }

    /** Result 4 (all gone) closes the list with an empty result; other results and failures allow a retry. */
    @Test
    public void aGoneBagClosesTheListWhileOtherRepliesAndFailuresAllowARetry() throws Exception {
        page(0).snatchBtn.performClick();
        api.last("/live/redbag/snatch").onFailure(0, null, "down", new RuntimeException("down"));
        assertFalse(dialog.requesting);
        assertEquals(dialog.getContext().getString(R.string.fail_to_net), ShadowToast.getTextOfLatestToast());

        page(0).snatchBtn.performClick();
        api.respond("/live/redbag/snatch", "{\"result\":0,\"msg\":\"try later\"}");
        assertFalse(dialog.requesting);
        assertTrue(dialog.isShowing());
        assertEquals("try later", ShadowToast.getTextOfLatestToast());

        page(0).snatchBtn.performClick();
        assertEquals(3, api.urls.size());
        api.respond("/live/redbag/snatch", "{\"result\":4,\"msg\":\"all gone\"}");
        assertFalse(dialog.isShowing());
        RedBagResultDialog result = (RedBagResultDialog) ShadowDialog.getLatestDialog();
        assertSame(RedBagResultDialog.class, result.getClass());
        assertEquals("all gone", result.titleView.getText().toString());
    }
}
