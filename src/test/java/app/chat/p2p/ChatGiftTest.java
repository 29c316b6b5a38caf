/*
 * Drives the one-to-one chat's gift flow end to end under Robolectric, against a local ApiServer
 * whose ApiStore holds the accounts' coins, beans and bags. Each test opens a chat through
 * P2PChatTest's static helpers. tapGift then presses items on the gift panel, and giftRow reads
 * back the drawn message. Balances are checked both in the fragment's chatPrice and on the
 * ApiStore.Account objects the server changes. SessionState is a process-wide singleton, so
 * stopApi puts back every field these tests set.
 */
package app.chat.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.call.invite.OtherAccount;
import app.chat.attachment.GiftAttachment;
import app.chat.message.item.GiftViewHolder;
import app.gift.cache.GiftCache;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import e.c0.a.z.n.b2.c.gift.GiftTipsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Sending a gift from the one-to-one chat's gift button: the cost prompt, the coins it takes, and the gift message the peer gets. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server and
     * store.
     */
    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        // The order is needed: the server is up and the app is pointed at it before the SDK set-up
        // runs, so initSdk talks to this test's server.
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // Runs the same set-up the start screen runs, on the Robolectric application.
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        // The singleton outlives the test, so the sign-in, sex, uid and quota written here or by
        // signIn are cleared for the next test.
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
        // The tests lower giftQuota to 10 and 1000; this puts it back to Long.MAX_VALUE so those
        // values don't reach a later test.
        SessionState.getInstance().giftQuota = Long.MAX_VALUE;
    }

    @Test
    public void aConfirmedGiftTakesTheCoinsAndReachesThePeerAsAGiftMessage() throws Exception {
        ApiStore store = api.store();
        // An account is made by asking for a code and logging in with the code the store handed
        // back.
        ApiStore.Account me = store.loginWithCode("13800003201", store.sendCode("13800003201")).account;
        ApiStore.Account peer = store.loginWithCode("13800003202", store.sendCode("13800003202")).account;
        // Set on the server's account before the chat opens, so the chat_room answer carries 100
        // coins.
        me.coin = 100;
        me.sex = 1; // a man's session (state 1)
        // Signs in as me, opens the chat from the peer's user page and returns once chatPrice is
        // loaded.
        P2PMessageFragment f = P2PChatTest.openChatFromUserPage(me, peer);
        assertEquals(100, f.chatPrice.getCoin()); // the server's /v3-1/im/chat_room answer

        // The first tapped gift costs 20, which is above this quota of 10, so the tap must show
        // the cost prompt before sending.
        SessionState.getInstance().giftQuota = 10; // the gift quota from the init config: dearer gifts ask first
        // Without the loaded gift list the panel grid has no items to tap; await returns once the
        // getter gives a non-null list.
        Screens.await(() -> GiftCache.getInstance().getImGifts()); // the server's /social/gift/giftlist
        // Index 1 on the first page is gift 12 (么么哒) at 20 coins, as the asserts below show.
        tapGift(f, 1);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof GiftTipsDialog);
        GiftTipsDialog prompt = (GiftTipsDialog) shown;
        assertEquals("本次消费你需要花费20元宝", prompt.tipsText.getText().toString());
        assertEquals("×1", prompt.countText.getText().toString());

        prompt.okButton.performClick();
        // The lambda yields null until the balance reaches 80, which is 100 minus the 20-coin
        // gift.
        Screens.await(() -> f.chatPrice.getCoin() == 80 ? true : null);
        // After a sent gift the header shows the intimacy text in place of the energy text.
        assertEquals(View.VISIBLE, f.intimacyText.getVisibility());
        assertEquals(View.GONE, f.energyText.getVisibility());
        assertEquals(80, me.coin);
        // The receiver's beans rise by the gift's price: 0 + 20 = 20.
        assertEquals(20, peer.bean);
        // The gift message is drawn as the sender's gift row.
        View row = giftRow(f);
        assertEquals("送给女生的礼物", ((TextView) row.findViewById(R.id.im_gift_text_label)).getText().toString());
        assertEquals("么么哒 ×1", ((TextView) row.findViewById(R.id.im_gift_name)).getText().toString());

        // The IM client holds one login, so reading the peer's received history needs a switch to
        // the peer's login.
        P2PChatTest.signIn(peer);
        List<IMMessage> got = P2PChatTest.history("" + me.uid);
        assertEquals(1, got.size());
        assertEquals(MsgDirectionEnum.In, got.get(0).getDirect());
        GiftAttachment gift = (GiftAttachment) got.get(0).getAttachment();
        // The attachment carries the gift id as a string and the count as a number.
        assertEquals("12", gift.giftId);
        assertEquals(1, gift.giftNum);
        assertEquals("么么哒", gift.giftName);

        // Below the quota no prompt; a gift dearer than the 80 coins left is refused and recharge opens.
        P2PChatTest.signIn(me);
        // A quota of 1000 lies above the second gift's price, so no prompt appears. The gift still
        // costs more than the 80 coins left, so the app starts the recharge screen.
        SessionState.getInstance().giftQuota = 1000;
        tapGift(f, 2);
        Screens.await(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && CCMRechargeDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? true : null;
        });
        // Counts every dialog shown during the test: only the first gift's prompt, so the second
        // tap raised none.
        long prompts = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GiftTipsDialog).count();
        assertEquals(1, prompts);
        // The refused gift charged nothing and credited nothing.
        assertEquals(80, me.coin);
        assertEquals(20, peer.bean);
    }

    @Test
    public void theBackpackTabListsTheGiftsInTheCallersBag() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account me = store.loginWithCode("13800003203", store.sendCode("13800003203")).account;
        ApiStore.Account peer = store.loginWithCode("13800003204", store.sendCode("13800003204")).account;
        // Puts three of gift 12 in my bag on the server side before the chat opens.
        store.gifts.putInBag(me.uid, 12, 3);
        P2PMessageFragment f = P2PChatTest.openChatFromUserPage(me, peer);
        f.inputPanelController.giftButton.performClick();
        // Lets the panel's posted layout work and the gift loads run for a second of looper time
        // before the tab is switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.getView().findViewById(R.id.im_backpack_bottom_menu).performClick();

        ViewPager pager = f.getView().findViewById(R.id.im_backpack_bottom_viewPager);
        // The pager builds its pages after the tab switch, so the test waits until page 0 exists.
        GridView page = Screens.await(() -> (GridView) pager.getChildAt(0));
        // A single kind of gift in the bag gives a single grid entry, whatever its count.
        assertEquals(1, page.getAdapter().getCount());
        View item = page.getAdapter().getView(0, null, page);
        assertEquals("么么哒", ((TextView) item.findViewById(R.id.gift_name)).getText().toString());
        // The backpack item shows the bag count (3) in the view that the gift tab uses for energy.
        assertEquals("×3", ((TextView) item.findViewById(R.id.gift_energy)).getText().toString());
    }

    @Test
    public void aGiftSentBeforeThisPhonesAppStartedIsDrawnWithItsPointsWhenTheChatOpens() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account me = store.loginWithCode("13800003205", store.sendCode("13800003205")).account;
        ApiStore.Account ivy = store.loginWithCode("13800003206", store.sendCode("13800003206")).account;
        // Ivy needs at least 2 × 20 = 40 coins to send the two gifts.
        ivy.coin = 100;
        // This phone's app has not started since: no SDK set up, so the IM client has no parser yet.
        AppInitializer.debuggable = false;
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(null);
        // Ivy, on her phone, sends 么么哒 ×2 while this account is logged out.
        assertEquals(1, OtherAccount.result(OtherAccount.post(api, ivy, "/social/gift/send", "touid", me.uid, "giftId", 12, "giftNum", 2)));
        // Two gifts at 20 give 40 beans.
        assertEquals(40, me.bean);

        // The SDK set-up runs again, as the app's next start would, before the chat opens and
        // loads the stored gift message.
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        P2PMessageFragment f = P2PChatTest.openChatFromUserPage(me, ivy);
        View row = giftRow(f);
        assertEquals("么么哒 ×2", ((TextView) row.findViewById(R.id.im_gift_name)).getText().toString());
        // The points shown come from the same 40 credited above.
        assertEquals("+40积分", ((TextView) row.findViewById(R.id.im_gift_b)).getText().toString());
    }

    /** The chat's last row, once there is one: a gift row. */
    private static View giftRow(P2PMessageFragment f) throws InterruptedException {
        // lastRow reads the entry at size − 1, so it must not be called before the list has a
        // message.
        Screens.await(() -> f.messageController.messages.isEmpty() ? null : true);
        View row = P2PChatTest.lastRow(f);
        // Each row's tag is its view holder; on failure the message shows which holder the row
        // got.
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof GiftViewHolder);
        return row;
    }

    /** Taps the chat's gift button and the gift at index on the panel's first page. */
    private static void tapGift(P2PMessageFragment f, int index) {
        f.inputPanelController.giftButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 0 is the pager's first child once the idle above has let the panel lay out.
        GridView page = (GridView) ((ViewPager) f.getView().findViewById(R.id.im_gift_bottom_viewPager)).getChildAt(0);
        // The grid's own adapter draws the item at index, and the index doubles as the click's
        // position and id.
        page.performItemClick(page.getAdapter().getView(index, null, page), index, index);
        // Runs the click's posted work, so a prompt dialog or a started screen is already there
        // when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
