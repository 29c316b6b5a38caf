/*
 * Exercises the strangers' conversations screen against the local API server and the NIM SDK. The
 * test creates accounts in the store; other accounts log into the IM service and send the user
 * text messages. The user then logs in through the phone login page, and CCMIMStrangerActivity is
 * built once its adapter holds the expected count. One test checks newest-first order, and that
 * after a logout and another account's login only that account's conversation is listed. The other
 * long-presses a row, clears it from the popup, and checks that the IM service no longer reports
 * that contact. Contact state is static, so both setup and teardown clear it.
 */
package com.melvania.velrerex.msg.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.chat.recent.ContactMessageManager;
import app.chat.recent.ContactRepository;
import app.chat.recent.NonFriendSortStore;
import app.chat.recent.RecentAdapter;
import app.login.LoginManager;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.Screens;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The recent contacts after the phone login: the strangers' conversations screen lists those who
 * wrote, newest first, and an account switch leaves none of the previous account's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class StrangerListTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        // As in a new process: no observing left on by an earlier test's login, and no post of
        // the contact lists that the end of that test dropped from the looper (LiveData makes no
        // new post while one is pending).
        for (LiveData<?> lists : new LiveData<?>[] {ContactRepository.ContactAccessor.subject,
                NonFriendSortStore.RecentContactAccessor.subject}) {
            // Reads LiveData's private post runnable by reflection and runs it on each subject.
            // This delivers any value still pending and clears the pending mark, so this test's
            // posts are not silently merged into a stale one.
            Field post = LiveData.class.getDeclaredField("mPostValueRunnable");
            post.setAccessible(true);
            ((Runnable) post.get(lists)).run();
        }
        // Drops contacts that an earlier test left in the static manager.
        ContactMessageManager.clearAll();
    }

    @After
    public void stop() {
        // Clears the contacts before stopping the server, so the next test starts from an empty
        // manager.
        ContactMessageManager.clearAll();
        api.stop();
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
        SessionState.getInstance().signedIn = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ApiStore.Account account(String phone) {
        return api.store().loginWithCode(phone, api.store().sendCode(phone)).account;
    }

    /**
     * Logs the sender into the IM service with its uid and imToken, and sends one P2P text to the
     * receiver's uid. The idle and the short sleep keep consecutive messages apart in time, so
     * newest-first order is well defined.
     */
    private static void write(ApiStore.Account from, ApiStore.Account to, String text) throws Exception {
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + from.uid, from.imToken));
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage("" + to.uid, SessionTypeEnum.P2P, text), false);
        idle();
        Thread.sleep(5);
    }

    /** The phone-code login of the login page, up to the IM login's session. */
    private void phoneLogin(ApiStore.Account a) throws Exception {
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        Screens.loginWithCode(login, api.store(), a.phone);
        // The session's uid only matches the account once the login started from the page has gone
        // through.
        Screens.await(() -> SessionState.getInstance().uid == a.uid ? true : null);
    }

    /**
     * Creates and binds a fresh holder for the position rather than reading laid-out rows, so no
     * layout is needed; returns the row's content text.
     */
    private static String content(CCMIMStrangerActivity a, int position) {
        RecentAdapter.ViewHolder row = a.strangerAdapter.onCreateViewHolder(a.strangerList, 0);
        a.strangerAdapter.onBindViewHolder(row, position);
        return row.content.getText().toString();
    }

    /**
     * Builds the screen and waits until the adapter holds exactly count conversations.
     */
    private static CCMIMStrangerActivity strangers(int count) throws Exception {
        CCMIMStrangerActivity a = Robolectric.buildActivity(CCMIMStrangerActivity.class).setup().get();
        Screens.await(() -> a.strangerAdapter.getItemCount() == count ? true : null);
        return a;
    }

    @Test
    public void thoseWhoWroteAreListedNewestFirstAndGoWithTheAccount() throws Exception {
        ApiStore.Account me = account("13900000061");
        ApiStore.Account amy = account("13900000062");
        ApiStore.Account ben = account("13900000063");
        write(amy, me, "hello from amy");
        write(ben, me, "hello from ben");
        // Logs the last sender out of the IM service, so the user's own login that follows starts
        // without that session.
        NIMClient.getService(AuthService.class).logout();
        idle();

        phoneLogin(me);
        CCMIMStrangerActivity a = strangers(2);
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // Ben wrote after Amy, so his conversation is first.
        assertEquals("hello from ben", content(a, 0));
        assertEquals("hello from amy", content(a, 1));

        // Amy signs in on this phone after a logout: only her own conversation is listed.
        LoginManager.getInstance().logout();
        idle();
        phoneLogin(amy);
        CCMIMStrangerActivity b = strangers(1);
        // Waits and idles again, so a late post of the previous account's contacts would show up
        // before the count is checked a second time.
        Thread.sleep(300);
        idle();
        assertEquals(1, b.strangerAdapter.getItemCount());
        assertEquals("hello from amy", content(b, 0));
    }

    @Test
    public void aStrangersSessionDeletedByALongPressLeavesTheList() throws Exception {
        ApiStore.Account me = account("13900000064");
        ApiStore.Account amy = account("13900000065");
        write(amy, me, "hello from amy");
        NIMClient.getService(AuthService.class).logout();
        idle();

        phoneLogin(me);
        CCMIMStrangerActivity a = strangers(1);
        RecentAdapter.ViewHolder row = a.strangerAdapter.onCreateViewHolder(a.strangerList, 0);
        a.strangerAdapter.onBindViewHolder(row, 0);
        // performLongClick returns true only when a listener handled the long press.
        assertTrue(row.itemView.performLongClick());
        assertTrue(a.longClickPopup.isShowing());
        a.longClickPopup.clearItem.performClick();
        // Clearing the row removes it from the adapter and closes the popup.
        Screens.await(() -> a.strangerAdapter.getItemCount() == 0 ? true : null);
        assertFalse(a.longClickPopup.isShowing());
        List<RecentContact> left = new ArrayList<>();
        // Asks the IM service for its recent contacts directly. The idle that follows delivers the
        // callback, after which Amy's uid must be absent.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                left.addAll(result);
            }
        });
        idle();
        assertTrue(left.stream().noneMatch(r -> r.getContactId().equals("" + amy.uid)));
    }
}
