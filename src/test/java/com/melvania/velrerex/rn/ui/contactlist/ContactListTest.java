/*
 * Builds the home's message list as the user sees it and checks its header row, its conversation
 * row and the event a tap sends. Two peers each log into IM and send the user a text before the
 * user signs in through the login screen. A ContactList made by ContactListManager is then added
 * to the home's React root view and resumed. startApp starts and points ApiServer, clears the
 * static DeviceRestClient state, and runs AppInitializer's consent and SDK setup before each test;
 * stop shuts the server down.
 */
package com.melvania.velrerex.rn.ui.contactlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;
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

import java.util.Collections;
import java.util.List;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.res.ids.AppInitializer;

/** The home's message list: ContactList as the home's script shows it (RCTContactList), against ApiServer and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // Consent is run first and SDK setup second, both before any NIMClient service is used
        // below.
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        api.stop();
    }

    /**
     * Creates the account by code login, then sets nickname, sex and a fixed birth date through
     * the store.
     */
    private ApiStore.Account account(String phone, String nickname, String sex) {
        ApiStore store = api.store();
        ApiStore.Account a = store.loginWithCode(phone, store.sendCode(phone)).account;
        store.updateProfile(a, nickname, sex, "2000-1-1");
        return a;
    }

    @Test
    public void aConversationThatArrivesIsARowUnderTheHeaderAndATapNamesItsSenderToTheScript() throws Exception {
        ApiStore.Account me = account("13900006401", "小雨", "2");
        ApiStore.Account peer = account("13900006402", "阿杰", "1");
        ApiStore.Account stranger = account("13900006403", "Ned", "1");
        // The server names the peer among the system friends, whose conversations the home's list
        // holds (a stranger's go under 新的朋友).
        api.store().putConfig("system_friends", Collections.singletonList(peer.uid));
        // Each sender logs in with its own uid and IM token, sends a P2P text to the user's uid,
        // and logs out before the next sender logs in.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(peer.uid), peer.imToken));
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, "在吗？"), false);
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(stranger.uid), stranger.imToken));
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(me.uid), SessionTypeEnum.P2P, "你好"), false);
        NIMClient.getService(AuthService.class).logout();
        // Idling lets the sent messages arrive before the user signs in.
        shadowOf(Looper.getMainLooper()).idle();

        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        Screens.loginWithCode(login, api.store(), me.phone);
        CCMHomeActivity home = (CCMHomeActivity) Screens.nextActivity();
        // The script's message page: its RCTContactList, made by the host's view manager, in the root view.
        ReactContext react = home.delegate.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        ContactListManager manager = new ContactListManager();
        ContactList list = manager.createViewInstance(new ThemedReactContext((ReactApplicationContext) react, home));
        home.delegate.reactDelegate.mReactRootView.addView(list);
        // The onResume command makes the list load its conversations; it takes no arguments.
        manager.receiveCommand(list, "onResume", null);

        RecyclerView rows = list.recyclerView;
        // The header sits at position 0 and the peer's row at 1; the stranger's conversation gets
        // no row of its own, so the wait is for exactly two children.
        View row = Screens.await(() -> rows.getChildCount() == 2 ? rows.getChildAt(1) : null);
        assertEquals("新的朋友", ((TextView) rows.getChildAt(0).findViewById(R.id.strangeHeadTv)).getText().toString());
        // The stranger's message is counted on 新的朋友.
        TextView strangeUnread = rows.getChildAt(0).findViewById(R.id.strangeUnreadTv);
        // The unread count on the header is filled in after the rows appear, so it is awaited
        // separately.
        Screens.await(() -> "1".equals(strangeUnread.getText().toString()) ? true : null);
        assertEquals(View.VISIBLE, strangeUnread.getVisibility());
        assertEquals("阿杰", ((TextView) row.findViewById(R.id.recent_contact_name)).getText().toString());
        assertEquals("在吗？", ((TextView) row.findViewById(R.id.recent_contact_content)).getText().toString());
        row.performClick();
        // In the last JS call, argument 1 is the event name and argument 2 is the map carrying the
        // tapped peer's uid.
        List<Object> event = react.getJSCalls().get(react.getJSCalls().size() - 1).args;
        assertEquals("onItemClickEvt", event.get(1));
        assertEquals(String.valueOf(peer.uid), ((WritableMap) event.get(2)).getString("uid"));
    }
}
