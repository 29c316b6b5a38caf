/*
 * Tests the follow-and-fans screen against a local ApiServer and the IM SDK. Accounts are made on
 * the server, and mutual follows are set up directly in the store. The screen is opened with a
 * "fans" tab extra, and the tests check its empty fans tab, a close friend's chat, and a message
 * sent to many friends. The last test logs in to the IM SDK as each recipient in turn and reads
 * their recent contacts, to check that the message arrived.
 */
package com.melvania.velrerex.biz.contact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.follow.fragment.FansFragment;
import app.follow.fragment.CloseFriendsFragment;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.msg.activity.CCMSendManyActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The follow/fans screen: an empty fans tab, a close friend's chat opened from their row, and a message sent to many close friends at once. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndFansListTest {

    /**
     * A new server for each test instance, started before each test and stopped after it.
     */
    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // Clears the buvid request state left behind by earlier tests, so this test's requests are
        // not held up.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // Starts the app's SDKs, which the IM services used in the send-to-many test need.
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        // Clears the shared session, including sex, so the next test starts signed out.
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
    }

    /**
     * Sets sex on both the server account and the session, so the server and the app agree on the
     * user's side.
     */
    private ApiStore.Account signedIn(String phone, int sex) {
        ApiStore.Account a = api.store().loginWithCode(phone, api.store().sendCode(phone)).account;
        a.sex = sex;
        SessionState s = SessionState.getInstance();
        s.uid = a.uid;
        s.token = a.token;
        s.sex = sex;
        s.signedIn = true;
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tab is passed as a string in the "fans" extra: "3" opens page index 2, and "1" opens
     * page index 0.
     */
    private static CCMFollowAndFansListActivity open(String tab) {
        CCMFollowAndFansListActivity a = Robolectric.buildActivity(CCMFollowAndFansListActivity.class,
                new Intent().putExtra("fans", tab)).setup().get();
        // Runs the tasks posted while the screen and its fragments are set up.
        idle();
        return a;
    }

    @Test
    public void theFansTabOfAnAccountWithoutFansShowsNoData() throws Exception {
        signedIn("13900000031", 1);
        CCMFollowAndFansListActivity a = open("3");
        assertEquals(2, a.viewPager.getCurrentItem());

        FansFragment fans = (FansFragment) a.fragments.get(2);
        // The fans list loads from the server asynchronously, so the test waits until the empty
        // view appears.
        Screens.await(() -> fans.emptyView.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("暂无数据", fans.emptyText.getText().toString());
        assertEquals(View.GONE, fans.friendsList.getVisibility());
    }

    @Test
    public void tappingACloseFriendOpensTheChatWithThem() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account eve = store.loginWithCode("13900000036", store.sendCode("13900000036")).account;
        eve.nickname = "Eve";
        ApiStore.Account mia = signedIn("13900000035", 2);
        // Mia and Eve follow each other, which makes Eve appear in Mia's close-friends list.
        store.follow(mia, eve);
        store.follow(eve, mia);

        CCMFollowAndFansListActivity a = open("1");
        CloseFriendsFragment close = (CloseFriendsFragment) a.fragments.get(0);
        Screens.await(() -> close.adapter.getCount() == 1 ? true : null);
        // The row is built with a null convertView, and tapping its friend_menu opens the chat.
        close.adapter.getView(0, null, close.friendsList).findViewById(R.id.friend_menu).performClick();
        idle();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by uid as a string, and it also carries the nickname that was set
        // on the server account.
        assertEquals("" + eve.uid, chat.getStringExtra("account"));
        assertEquals("Eve", chat.getStringExtra("nickName"));
    }

    @Test
    public void aMessageSentToManyReachesEachSelectedCloseFriend() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account cal = store.loginWithCode("13900000033", store.sendCode("13900000033")).account;
        ApiStore.Account dan = store.loginWithCode("13900000034", store.sendCode("13900000034")).account;
        ApiStore.Account mia = signedIn("13900000032", 2);
        for (ApiStore.Account friend : new ApiStore.Account[] {cal, dan}) {
            store.follow(mia, friend);
            store.follow(friend, mia);
        }
        // Mia logs in to IM so that the messages sent to many people go out from her account.
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + mia.uid, mia.imToken));
        idle();

        CCMFollowAndFansListActivity a = open("1");
        CloseFriendsFragment close = (CloseFriendsFragment) a.fragments.get(0);
        Screens.await(() -> close.adapter.getCount() == 2 ? true : null);
        // The top-right text switches the close-friends list into multi-select.
        a.findViewById(R.id.top_right_text).performClick();
        Screens.await(() -> close.multiSelect ? true : null);
        // Both friends already count as selected when multi-select starts, and the label still
        // shows two after the two row taps below.
        assertEquals(2, close.selectedCount);
        for (int i = 0; i < 2; i++) {
            close.adapter.getView(i, null, close.friendsList).findViewById(R.id.friend_menu).performClick();
        }
        assertEquals("(已选2人)", close.sendManyNum.getText().toString());

        // The send layout starts the send-many screen, which the test builds from the intent that
        // was fired.
        close.sendManyLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        CCMSendManyActivity send = Robolectric.buildActivity(CCMSendManyActivity.class, next).setup().get();
        send.inputPanelManager.editText.setText("hello all");
        send.inputPanelManager.sendButton.performClick();
        idle();
        // A successful send shows this toast and closes the send-many screen.
        assertTrue(ShadowToast.showedToast("消息已群发成功"));
        assertTrue(send.isFinishing());

        for (ApiStore.Account friend : new ApiStore.Account[] {cal, dan}) {
            // Logs in as each recipient in turn and reads their recent contacts, which should hold
            // exactly one conversation: Mia's, containing the text.
            NIMClient.getService(AuthService.class).login(new LoginInfo("" + friend.uid, friend.imToken));
            idle();
            List<RecentContact> recents = new ArrayList<>();
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int code, List<RecentContact> result, Throwable e) {
                    recents.addAll(result);
                }
            });
            // Runs the query's callback, which fills recents.
            idle();
            assertEquals(1, recents.size());
            assertEquals("" + mia.uid, recents.get(0).getContactId());
            assertTrue(recents.get(0).getContent(), recents.get(0).getContent().contains("hello all"));
        }
    }
}
