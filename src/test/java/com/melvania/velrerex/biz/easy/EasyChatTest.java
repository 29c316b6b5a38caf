/*
 * Drives the easy-chat activity under Robolectric against a local ApiServer and the IM SDK, which
 * AppInitializer sets up before every test. Each test logs in as one peer and sends a P2P text to
 * a second account. It then logs in as that second account, so the recent-contacts strip holds
 * exactly one entry, and builds the activity. The main looper is idled after every step so SDK and
 * UI callbacks run before the assertions. SessionState is a shared singleton, so the fields a test
 * sets are reset afterwards.
 */
package com.melvania.velrerex.biz.easy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.chat.ui.EasyChatRecentAdapter;
import app.gift.cache.GiftCache;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.Screens;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The easy-chat screen: its recent-contacts strip from the IM cloud, and opening a conversation from it. */
@RunWith(RobolectricTestRunner.class)
public class EasyChatTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        // SessionState outlives the test in the same process, so sex and uid go back to 0 here or
        // the next test would start with this one's session.
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
    }

    private static void idle() {
        // Runs everything queued on Robolectric's paused main looper, which is where SDK callbacks
        // and view posts land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void login(String account) {
        // The token is built from the account itself, so any account can log in without setup; the
        // idle lets the login finish before the next send or read.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t" + account));
        idle();
    }

    @Test
    public void aPeerWhoWroteIsListedAndTappingItOpensTheirConversation() {
        login("5202");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("5101", SessionTypeEnum.P2P, "hi from 5202"), false);
        idle();
        login("5101");
        // Set only after switching to the reader's account and before the activity is built.
        SessionState.getInstance().sex = 1;

        CCMEasyChatActivity a = Robolectric.buildActivity(CCMEasyChatActivity.class).setup().get();
        idle();
        assertEquals(1, a.contacts.size());
        assertEquals("5202", a.contacts.get(0).getRecentContact().getContactId());

        EasyChatRecentAdapter.ContactViewHolder row =
                (EasyChatRecentAdapter.ContactViewHolder) a.contactList.findViewHolderForAdapterPosition(0);
        // Tapping the row selects that peer; the asserts below check that the session id, the
        // adapter's selection and the chat fragment's target all follow it, and which buttons
        // show.
        row.layout.performClick();
        idle();

        assertEquals("5202", a.sessionId);
        assertEquals("5202", a.contactAdapter.selectedAccount);
        assertEquals("5202", a.chatFragment.targetAccount);
        assertEquals(View.VISIBLE, a.messageContainer.getVisibility());
        assertEquals(View.VISIBLE, a.moreButton.getVisibility());
        assertEquals(View.GONE, a.filterButton.getVisibility());

        // The default row undoes the selection: the session id is cleared, the title returns to
        // "畅聊" and the message area is hidden again.
        a.defaultLayout.performClick();
        idle();
        assertNull(a.sessionId);
        assertEquals("畅聊", a.titleView.getText().toString());
        assertEquals(View.INVISIBLE, a.messageContainer.getVisibility());
    }

    @Test
    public void aGiftListThatCannotBeHadIsAskedForFiveTimesInAll() throws Exception {
        // Clearing the cached gift list forces a fetch, and stopping the server next makes every
        // fetch fail, so the fragment keeps retrying.
        GiftCache.imGifts = null;
        api.stop();
        login("5203");
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("5102", SessionTypeEnum.P2P, "hi from 5203"), false);
        idle();
        login("5102");
        SessionState.getInstance().sex = 1;

        CCMEasyChatActivity a = Robolectric.buildActivity(CCMEasyChatActivity.class).setup().get();
        idle();
        ((EasyChatRecentAdapter.ContactViewHolder) a.contactList.findViewHolderForAdapterPosition(0)).layout.performClick();
        // Screens.await polls until the lambda returns non-null, here until the retry counter
        // reaches 5.
        Screens.await(() -> a.chatFragment.giftListRetryCount == 5 ? true : null);
        // The pause and the extra idle give a sixth attempt time to happen, so the assertion shows
        // the count stops at five rather than just passing it.
        Thread.sleep(300);
        idle();
        assertEquals(5, a.chatFragment.giftListRetryCount);
    }
}
