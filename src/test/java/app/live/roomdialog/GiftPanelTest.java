/*
 * Live-room gift tests run against an in-process ApiServer whose store holds the accounts, coins
 * and beans that the assertions read. startApp starts and points the server, clears
 * DeviceRestClient's static buvid state and starts the host's live, keeping its chat room id.
 * openRoom signs one account in to the session and the IM cloud, then reaches the room the way the
 * home's script does, through ApiModule.getUserChatRoomInfo and the activity it starts. Other
 * accounts act only through MyGiftListsTest.post, as a second device would. stopApp tears the room
 * down and resets RoomState and SessionState, because both are process-wide singletons that
 * outlive a test.
 */
package app.live.roomdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.live.room.RoomFragment;
import app.redbag.dialog.RedBagSendDialog;
import app.mygift.MyGiftListsTest;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.anim.gift.GiftFrameLayout;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;
import com.melvania.velrerex.biz.live.room.bean.RoomMsgBean;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.my.activity.CCMRechargeActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import live.room.state.ChatMessageType;
import live.room.state.RoomState;

/**
 * Gifts in a live room: the panel's gifts, a gift sent from it, a gift that reaches a watcher's gift
 * queue, likes, paid barrages and the treasure box a big gift drops.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    /**
     * One server per test instance. The accounts below come from its store, and the asserted coin
     * and bean fields change when the server handles a request.
     */
    private final ApiServer api = new ApiServer();
    private ApiStore.Account host;
    private ApiStore.Account fan;
    /**
     * Taken from the start_live answer's data.chatRoom.chatRoomid and sent as chatRoomid with
     * every posted gift, like or barrage, so the server has a chat room to deliver them to.
     */
    private String chatRoom;
    /**
     * Set only by openRoom. stopApp checks it for null so that a test failing before the room
     * screen was built still tears down.
     */
    private ActivityController<CCMRoomPlayerNewActivity> controller;

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        host = account("13800003601");
        fan = account("13800003602");
        // Gives the fan a balance of 100. The panel test expects 80 after one tap, which puts that
        // gift's price at 20 (100 - 80).
        fan.coin = 100;
        // The host's phone starts the live; the server keeps the room and its chat room.
        String started = MyGiftListsTest.post(api, host, "/live/anchor/start_live", "");
        chatRoom = new JSONObject(started).getJSONObject("data").getJSONObject("chatRoom").getString("chatRoomid");
    }

    @After
    public void stopApp() {
        if (controller != null) {
            // The activity is stepped through pause, stop and destroy in lifecycle order, so its
            // teardown code runs as it would on a device.
            controller.pause().stop().destroy();
        }
        RoomState.getInstance().reset();
        api.stop();
        // openRoom copied the account's sign-in state and sex into the session, so both are put
        // back for the next test.
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
    }

    private ApiStore.Account account(String phone) {
        // sendCode returns the code that loginWithCode then accepts, so one call creates a
        // signed-in account with a fresh token.
        return api.store().loginWithCode(phone, api.store().sendCode(phone)).account;
    }

    /** The account opens the host's room as the home's script does (getUserChatRoomInfo), signed in to the app and the IM cloud. */
    private RoomFragment openRoom(ApiStore.Account me) throws Exception {
        // The app's requests take uid and token from the session, so these must be set before
        // anything on the room screen loads.
        SessionState session = SessionState.getInstance();
        session.uid = me.uid;
        session.token = me.token;
        session.nickname = me.nickname;
        session.sex = me.sex;
        session.signedIn = true;
        // The IM login uses the uid as a string and the account's imToken. The idle runs its
        // main-thread callbacks before the room is entered.
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + me.uid, me.imToken));
        shadowOf(Looper.getMainLooper()).idle();
        // The home's script module, with a screen on top as the React Native host leaves it.
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity top = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        react.onHostResume(top);
        new ApiModule(react).getUserChatRoomInfo(String.valueOf(host.uid));
        // The room is started through the application, and its Intent is caught here rather than
        // launched.
        Intent next = Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CCMRoomPlayerNewActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from that Intent passes the extras that getUserChatRoomInfo put
        // in.
        controller = Robolectric.buildActivity(CCMRoomPlayerNewActivity.class, next).setup();
        RoomFragment fragment = (RoomFragment) controller.get().presenter;
        // In once the room's chat room lists the account among its users and the room info, which
        // enters the chat room, has shown the room's number (the online list may come first).
        Screens.await(() -> fragment.findUser(String.valueOf(me.uid)));
        // With a host uid of 42, for example, the wait ends once the watermark's text ends in ":
        // 42".
        Screens.await(() -> fragment.watermarkText.getText().toString().endsWith(": " + host.uid) ? true : null);
        return fragment;
    }

    /**
     * Only the left frame is checked, and it counts only while its showing flag is set. Otherwise
     * the method returns null, so awaiting it keeps polling until an animation is on screen.
     */
    private static GiftFrameLayout showing(RoomFragment fragment) {
        GiftFrameLayout left = fragment.giftAnimController.leftFrame;
        return left != null && left.showing ? left : null;
    }

    /** Whether the room's message list holds a line of the type from the nickname, with the text. */
    private static Boolean shows(RoomFragment fragment, ChatMessageType type, String nickname, String text) {
        for (RoomMsgBean line : fragment.messageController.allMsgs) {
            if (line.getType() == type && nickname.equals(line.getNickname()) && text.equals(line.getMsg())) {
                return true;
            }
        }
        return null;
    }

    /** The gift button opens the panel with the server's gifts and balance; a tapped gift is charged and shown in the queue. */
    @Test
    public void aGiftTappedInThePanelTakesItsPriceAndShowsInTheGiftQueue() throws Exception {
        RoomFragment fragment = openRoom(fan);
        fragment.getView().findViewById(R.id.live_bottom_send_gift).performClick();
        GiftPanel panel = fragment.giftPanelDialog;
        // The panel is ready only when both parts have arrived: the gift adapter from the
        // catalogue and the wallet's balance of 100.
        Screens.await(() -> panel.giftAdapter != null && "100".equals(panel.goldNumText.getText().toString()) ? true : null);
        // The catalogue's twelve gifts and the red bag: a page of eight and one of five.
        assertEquals(2, panel.giftAdapter.getCount());
        GridView page = (GridView) panel.giftAdapter.pageViews.get(0);
        // A pager page that has not been laid out yet has no adapter, so instantiateItem builds it
        // before its items are read.
        if (page.getAdapter() == null) {
            panel.giftAdapter.instantiateItem(panel.giftPager, 0);
        }
        assertEquals(8, page.getAdapter().getCount());

        // The second gift on the first page: the fan drops 100 to 80 and the host gains 20 beans,
        // a price of 20 moved whole.
        page.getAdapter().getView(1, null, page).performClick();
        GiftFrameLayout frame = Screens.await(() -> showing(fragment));
        assertEquals(fan.nickname, frame.nameText.getText().toString());
        assertEquals(80, fan.coin);
        assertEquals(20, host.bean);
        assertEquals("80", panel.goldNumText.getText().toString());
    }

    /** The recharge link tapped as the panel opens, before the wallet has told the balance, opens recharge. */
    @Test
    public void theRechargeLinkTappedBeforeTheBalanceComesOpensRecharge() throws Exception {
        RoomFragment fragment = openRoom(fan);
        fragment.getView().findViewById(R.id.live_bottom_send_gift).performClick();
        GiftPanel panel = fragment.giftPanelDialog;
        // The click comes straight after the panel opens, while the balance text is still empty,
        // so no coin value exists to pass to the recharge screen.
        assertEquals("", panel.goldNumText.getText().toString());
        panel.flowerRechargeText.performClick();
        Intent recharge = Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CCMRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertFalse(recharge.hasExtra("coin"));
    }

    /** The panel's red bag (last, no price) opens the red-bag dialog; the bag sent from it is paid and reaches the room. */
    @Test
    public void aRedBagSentFromThePanelIsPaidAndReachesTheRoom() throws Exception {
        // Enough for the red bag's middle price of 500, which leaves 100 (600 - 500) as asserted
        // below.
        fan.coin = 600;
        RoomFragment fragment = openRoom(fan);
        fragment.getView().findViewById(R.id.live_bottom_send_gift).performClick();
        GiftPanel panel = fragment.giftPanelDialog;
        Screens.await(() -> panel.giftAdapter != null ? true : null);
        // Position 4 of the second page is the 13th item overall, after the twelve priced gifts (8
        // + 4).
        GridView page = (GridView) panel.giftAdapter.pageViews.get(1);
        if (page.getAdapter() == null) {
            panel.giftAdapter.instantiateItem(panel.giftPager, 1);
        }
        assertEquals(5, page.getAdapter().getCount());
        View redBag = page.getAdapter().getView(4, null, page);
        assertEquals("红包", ((TextView) redBag.findViewById(R.id.gift_name)).getText().toString());
        assertEquals("", ((TextView) redBag.findViewById(R.id.gift_price)).getText().toString());

        redBag.performClick();
        RedBagSendDialog dialog = Screens.await(() -> ShadowDialog.getLatestDialog() instanceof RedBagSendDialog
                ? (RedBagSendDialog) ShadowDialog.getLatestDialog() : null);
        // Opening the red-bag dialog closes the gift panel.
        assertFalse(panel.isShowing());
        // The send button is pressed only after the dialog's price list has loaded.
        Screens.await(() -> dialog.prices);
        // The middle price (500) is chosen from the start.
        dialog.sendButton.performClick();
        Screens.await(() -> dialog.isShowing() ? null : true);
        assertEquals("红包已发出", ShadowToast.getTextOfLatestToast());
        assertEquals(100, fan.coin);
        Screens.await(() -> fragment.redBagLayout.getVisibility() == View.VISIBLE ? true : null);
    }

    /** The backpack tab lists the gifts the account holds; one sent from it is taken from the backpack, not from the coins. */
    @Test
    public void aBackpackGiftIsTakenFromTheBackpack() throws Exception {
        // Two of gift 12 are put in the fan's bag. The backpack row shows its name and the count
        // "×2" in the price field.
        api.store().gifts.putInBag(fan.uid, 12, 2);
        RoomFragment fragment = openRoom(fan);
        fragment.getView().findViewById(R.id.live_bottom_send_gift).performClick();
        GiftPanel panel = fragment.giftPanelDialog;
        panel.backpackMenu.performClick();
        Screens.await(() -> panel.backpackAdapter != null ? true : null);
        GridView page = (GridView) panel.backpackAdapter.pageViews.get(0);
        if (page.getAdapter() == null) {
            panel.backpackAdapter.instantiateItem(panel.backpackPager, 0);
        }
        View item = page.getAdapter().getView(0, null, page);
        assertEquals("么么哒", ((TextView) item.findViewById(R.id.gift_name)).getText().toString());
        assertEquals("×2", ((TextView) item.findViewById(R.id.gift_price)).getText().toString());

        item.performClick();
        Screens.await(() -> showing(fragment));
        // Sending from the backpack takes one from the bag (2 to 1) and leaves the 100 coins
        // untouched.
        assertEquals(Integer.valueOf(1), api.store().gifts.bag(fan.uid).get(12));
        assertEquals(100, fan.coin);
    }

    /** A gift another viewer sends reaches the watcher's room through its chat room, into the gift queue. */
    @Test
    public void aGiftAnotherViewerSendsReachesTheWatchersGiftQueue() throws Exception {
        ApiStore.Account watcher = account("13800003603");
        RoomFragment fragment = openRoom(watcher);

        // Gift 11 twice, sent from the fan's other device: 100 - 80 = 20 coins leave the fan and
        // the host gains 20 beans, so 10 per gift.
        MyGiftListsTest.post(api, fan, "/live/gift/sendGift", "tuid=" + host.uid + "&chatRoomid=" + chatRoom
                + "&giftId=11&giftNum=2");
        GiftFrameLayout frame = Screens.await(() -> showing(fragment));
        assertEquals(fan.nickname, frame.nameText.getText().toString());
        assertEquals("x2", frame.countText.getText().toString());
        assertEquals(80, fan.coin);
        assertEquals(20, host.bean);

        // Short of coins: refused with the code the room opens recharge on, nothing moves.
        String refused = MyGiftListsTest.post(api, fan, "/live/gift/sendGift", "tuid=" + host.uid
                + "&chatRoomid=" + chatRoom + "&giftId=13&giftNum=1");
        // Gift 13 costs more than the 80 coins left. The answer's result is -5 and the balance
        // stays 80.
        assertTrue(refused, refused.startsWith("{\"result\":-5"));
        assertEquals(80, fan.coin);
    }

    /** Another viewer's like reaches the watcher's room; the watcher's first tap on the room counts, later ones are the app's own. */
    @Test
    public void aLikeReachesTheRoomAndCountsOnceALive() throws Exception {
        ApiStore.Account watcher = account("13800003603");
        RoomFragment fragment = openRoom(watcher);
        // A like carries no text, so the expected line has an empty message.
        MyGiftListsTest.post(api, fan, "/live/gift/sendLike", "roomid=" + host.uid + "&chatRoomid=" + chatRoom);
        Screens.await(() -> shows(fragment, ChatMessageType.Thumbsup, fan.nickname, ""));

        // The watcher's first tap produces a like line under the watcher's own nickname. After the
        // second tap the test waits for the activity's liked flag to read false.
        fragment.touchLayout.performClick();
        Screens.await(() -> shows(fragment, ChatMessageType.Thumbsup, watcher.nickname, ""));
        fragment.touchLayout.performClick();
        Screens.await(() -> controller.get().liked ? null : true);
    }

    /** The input's barrage hint gives its price; a barrage is paid to the host and shown, refused when short; another viewer's reaches the room. */
    @Test
    public void aBarrageIsPaidToTheHostAndReachesTheRoom() throws Exception {
        ApiStore.Account watcher = account("13800003603");
        // Fifteen coins cover one 10-coin barrage and leave 5, which is short for a second.
        watcher.coin = 15;
        RoomFragment fragment = openRoom(watcher);
        // The message input opens as the popup kept in coinRechargePopup. Its barrage hint text
        // loads asynchronously, so it is awaited.
        fragment.showMessageInput(null);
        ChatInputPopup input = fragment.coinRechargePopup;
        Screens.await(() -> input.hintText);
        // Switching to barrage mode changes the hint to show the price of 10 per barrage.
        input.danmuIcon.performClick();
        assertEquals("弹幕10元宝/条", input.inputEdit.getHint().toString());
        input.inputEdit.setText("hello all");
        input.sendButton.performClick();
        Screens.await(() -> shows(fragment, ChatMessageType.Danmu, watcher.nickname, "hello all"));
        assertEquals(5, watcher.coin);
        assertEquals(10, host.bean);

        // With 5 coins, the second send is refused with the balance toast, and the balance is
        // unchanged.
        fragment.showMessageInput(null);
        input.inputEdit.setText("again");
        input.sendButton.performClick();
        Screens.await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(5, watcher.coin);

        MyGiftListsTest.post(api, fan, "/live/gift/sendBarrage", "roomid=" + host.uid + "&chatRoomid=" + chatRoom + "&msg=hi");
        Screens.await(() -> shows(fragment, ChatMessageType.Danmu, fan.nickname, "hi"));
    }

    /** A big gift keeps part of its price in a treasure box shown in the room; a watcher opens it for a share. */
    @Test
    public void aBigGiftDropsATreasureBoxThatAWatcherOpens() throws Exception {
        ApiStore.Account watcher = account("13800003603");
        RoomFragment fragment = openRoom(watcher);
        // Set after the room opens, to exactly the price of gift 14, so one send empties the
        // balance. The host gets 900 of the 1000, and the 100 held back goes into the box.
        fan.coin = 1000;
        MyGiftListsTest.post(api, fan, "/live/gift/sendGift", "tuid=" + host.uid + "&chatRoomid=" + chatRoom
                + "&giftId=14&giftNum=1");
        // The box view the room adds for the gift is the one the watcher taps.
        View box = Screens.await(() -> fragment.giftBoxLayout.boxLayout.getChildAt(0));
        assertEquals(0, fan.coin);
        assertEquals(900, host.bean);

        box.performClick();
        // Opening the box credits the watcher 20 coins, and the room's win text shows the same 20.
        Screens.await(() -> "20".equals(fragment.boxWinCoinText.getText().toString()) ? true : null);
        assertEquals(View.VISIBLE, fragment.boxWinLayout.getVisibility());
        assertEquals(20, watcher.coin);
    }
}
