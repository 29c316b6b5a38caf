/*
 * Builds a live room through the server's own HTTP handlers: the host starts live and another
 * account sends two bags. It then feeds the room's bag list into the dialog and taps the dialog's
 * snatch buttons. The room id lives in the process-wide RoomState holder, which setUp fills and
 * tearDown clears. Replies arrive on the main looper, so tests wait either on the dialog's
 * requesting flag or for a RedBagResultDialog to become the newest dialog.
 */
package app.redbag.dialog;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;
import app.call.invite.OtherAccount;
import live.room.state.RoomState;

/** A live room's bag list against ApiServer: Ann sent two bags of 100 coins for five into the host's room. */
@RunWith(RobolectricTestRunner.class)
public class RedBagListDialogTest {

    private SignedInServer api;
    private ApiStore.Account host;
    private RedBagListDialog dialog;

    @After
    public void stopTheApi() {
        // RoomState is a process-wide holder, so the room id is cleared before whatever test runs
        // next.
        RoomState.Holder.INSTANCE.roomId = null;
        api.close();
    }

    @Before
    public void openTheRoomsBags() throws Exception {
        api = new SignedInServer("13900000301", 1);
        host = api.account("13900000302");
        ApiStore.Account ann = api.account("13900000303");
        // This balance covers exactly the two bags of 100 coins sent below.
        ann.coin = 200;
        OtherAccount.post(api.server, host, "/live/anchor/start_live");
        for (int i = 0; i < 2; i++) {
            OtherAccount.post(api.server, ann, "/live/redbag/send", "roomid", host.uid, "priceid", 1, "taskid", 1);
        }
        // Set before the dialog exists, as the room that the bag list belongs to.
        RoomState.Holder.INSTANCE.roomId = String.valueOf(host.uid);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bag list as the room's /live/redbag/get handler parses it.
        Object bags = OtherAccount.post(api.server, api.me, "/live/redbag/get", "roomid", host.uid);
        Gson gson = new Gson();
        // The reply comes back as a plain object. Turning it into a JSON tree and parsing it again
        // maps it onto the app's own response type, whose data the dialog takes.
        dialog = new RedBagListDialog(activity, gson.fromJson(gson.toJsonTree(bags), RedBagListResponse.class).getData(), null);
        dialog.show();
        // Idling lets the pager lay out one page per bag before the tests count them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RedBagListItemLayout page(int i) {
        return (RedBagListItemLayout) dialog.pager.getChildAt(i);
    }

    private static RedBagResultDialog result() throws InterruptedException {
        // Returns null until a result dialog is the newest one, which keeps await polling.
        return await(() -> ShadowDialog.getLatestDialog() instanceof RedBagResultDialog
                ? (RedBagResultDialog) ShadowDialog.getLatestDialog() : null);
    }

    /** Snatch the open bag: one request however often it is tapped; a win shows the amount. */
    @Test
    public void snatchingTheOpenBagSendsOneRequestAndAWinShowsTheCoins() throws Exception {
        assertEquals(2, dialog.pager.getChildCount());
        assertEquals(2, dialog.indicator.getChildCount());
        // Only the first bag is open.
        page(1).snatchBtn.performClick();
        // Tapping a bag that is not open sends nothing, so the flag never turns on.
        assertFalse(dialog.requesting);

        page(0).snatchBtn.performClick();
        // The second tap comes while the first request may still be out, yet only one request is
        // expected.
        page(0).snatchBtn.performClick();
        RedBagResultDialog result = result();
        assertFalse(dialog.isShowing());
        assertEquals("恭喜抢到20元宝", result.titleView.getText().toString());
        // 100 coins split five ways gives 20 per share, which matches both the title and the new
        // balance.
        assertEquals(20, api.me.coin);
        // No second reply (it would be refused: one share a bag each).
        assertNull(ShadowToast.getTextOfLatestToast());
        result.closeButton.performClick();
        assertFalse(result.isShowing());
    }

    /** Result 4 (all gone) closes the list with an empty result; other refusals and failures allow a retry. */
    @Test
    public void aGoneBagClosesTheListWhileOtherRepliesAndFailuresAllowARetry() throws Exception {
        // My share of the first bag was taken on another of my phones.
        OtherAccount.post(api.server, api.me, "/live/redbag/snatch", "roomid", host.uid, "id", 1);
        // The server refuses a second share. The toast carries its message, and the list stays
        // open for another try.
        page(0).snatchBtn.performClick();
        await(() -> dialog.requesting ? null : true);
        assertTrue(dialog.isShowing());
        assertEquals("你已经抢过这个红包了", ShadowToast.getTextOfLatestToast());

        // With the server down, the request fails at the network and shows the app's own failure
        // string rather than a server message.
        api.server.stop();
        page(0).snatchBtn.performClick();
        await(() -> dialog.requesting ? null : true);
        assertEquals(dialog.getContext().getString(R.string.fail_to_net), ShadowToast.getTextOfLatestToast());

        // Meanwhile four others took the bag's other shares.
        api.server.start();
        // pointApp follows every start in these tests, including this restart.
        api.server.pointApp();
        for (int i = 0; i < 4; i++) {
            // Suffixes 0 to 3 give four new accounts. Together with the share already taken above,
            // that makes five, every share of the bag.
            OtherAccount.post(api.server, api.account("1390000031" + i), "/live/redbag/snatch", "roomid", host.uid, "id", 1);
        }
        page(0).snatchBtn.performClick();
        RedBagResultDialog result = result();
        // A gone bag closes the list and opens the result dialog with the gone title instead of
        // showing a toast.
        assertFalse(dialog.isShowing());
        assertEquals("红包已抢完", result.titleView.getText().toString());
    }
}
