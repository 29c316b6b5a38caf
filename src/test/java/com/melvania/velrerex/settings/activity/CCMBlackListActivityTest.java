/*
 * Tests the blacklist screen, CCMBlackListActivity, against ApiServer, with the session written
 * straight into SessionState instead of going through login. The first test blocks two accounts,
 * checks that the later one is listed first, then removes both through the long-click popup and
 * its confirm dialog while watching the list, the empty layout and the store. The second test
 * opens the screen signed out and expects the server's message as a toast. Before each test, setUp
 * starts a fresh server and clears static request state. tearDown ends any opened activity, stops
 * the server and clears the singleton's signed-in flag so it does not reach the next test.
 */
package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melvania.velrerex.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, blacklist: the blocked users are listed, newest first, and removed after confirming. */
@RunWith(RobolectricTestRunner.class)
public class CCMBlackListActivityTest {
    private ApiServer server;
    /**
     * Kept so that tearDown can take an opened activity through pause, stop and destroy; it stays
     * null if no activity was opened.
     */
    private ActivityController<CCMBlackListActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        SessionState.getInstance().signedIn = false;
    }

    private ApiStore.Account account(String phone, String nickname) {
        // Code login creates the account, and the nickname is then set on the returned object.
        ApiStore.Account a = server.store().loginWithCode(phone, server.store().sendCode(phone)).account;
        a.nickname = nickname;
        return a;
    }

    private CCMBlackListActivity open() {
        controller = Robolectric.buildActivity(CCMBlackListActivity.class).setup();
        return controller.get();
    }

    private static void remove(CCMBlackListActivity activity, int position) {
        // The row is built through the adapter and handed to the long-click listener with its
        // position used as the id.
        View row = activity.blackListView.getAdapter().getView(position, null, activity.blackListView);
        activity.blackListView.getOnItemLongClickListener().onItemLongClick(activity.blackListView, row, position, position);
        // The popup's option opens a MessageDialog, which must be showing and must close on
        // confirm.
        activity.longClickPopup.pullBackContainer.performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void blockedUsersAreListedAndOneIsRemovedAfterConfirming() throws Exception {
        ApiStore store = server.store();
        ApiStore.Account qing = account("13900000051", "阿青");
        ApiStore.Account bei = account("13900000052", "小北");
        ApiStore.Account me = account("13900000053", "我");
        // Added as the chat settings' black list switch adds them (/user/add_black).
        store.black(me, qing);
        // This account is blocked second, so it is listed first.
        store.black(me, bei);
        SessionState s = SessionState.getInstance();
        s.uid = me.uid;
        s.token = me.token;
        // Written directly on the singleton so the screen's requests carry this user's uid and
        // token.
        s.signedIn = true;

        CCMBlackListActivity activity = open();
        await(() -> activity.blackListView.getAdapter() != null && activity.blackListView.getAdapter().getCount() == 2 ? true : null);
        assertEquals(View.VISIBLE, activity.blackListView.getVisibility());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        View row = activity.blackListView.getAdapter().getView(0, null, activity.blackListView);
        assertEquals("小北", ((TextView) row.findViewById(R.id.follow_and_fans_item_nickname)).getText().toString());

        // Position 0 holds the later-blocked account, so only the first-blocked one remains in the
        // list and in the store.
        remove(activity, 0);
        await(() -> activity.friends.size() == 1 ? true : null);
        assertEquals("" + qing.uid, activity.friends.get(0).getUid());
        assertEquals(1, store.blacked(me).size());

        // Removing the last row hides the list, shows the empty layout and leaves the store with
        // no blocked users.
        remove(activity, 0);
        await(() -> activity.emptyLayout.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, activity.blackListView.getVisibility());
        assertTrue(store.blacked(me).isEmpty());
    }

    @Test
    public void aSignedOutListIsRefusedWithTheServerMessage() throws Exception {
        // With no session, the list request is refused, and the server's message is shown as a
        // toast.
        SessionState.getInstance().signedIn = false;
        open();
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
