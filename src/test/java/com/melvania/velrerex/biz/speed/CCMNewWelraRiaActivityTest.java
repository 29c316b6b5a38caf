/*
 * Drives the speed-chat screen against an in-process ApiServer under Robolectric. Each test signs
 * up accounts in the server's store, signs one of them in through SessionState, and builds the
 * activity with openAs, which waits until the pager holds the cards of the two other accounts.
 * Before each test the server is started and DeviceRestClient's static buvid request state is
 * cleared. After each test the server is stopped and the session fields the tests set are reset.
 */
package com.melvania.velrerex.biz.speed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.welraria.ui.WelraRiaShareCallback;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Speed matching: the accounts online come page by page into the vertical pager. */
@RunWith(RobolectricTestRunner.class)
public class CCMNewWelraRiaActivityTest {

    /**
     * JUnit makes a new instance for each test, and startServer and stopServer bracket every test,
     * so no store data crosses from one test to the next.
     */
    private final ApiServer api = new ApiServer();

    @Before
    public void startServer() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void stopServer() {
        api.stop();
        // Only signedIn, sex and uid are reset here; the token set by openAs stays until the next
        // openAs overwrites it.
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
    }

    private static ApiStore.Account signedUp(ApiStore store, String phone, String nickname) {
        // Sends a code to the phone and logs in with that code, so each distinct phone gives its
        // own account; the nickname is then set on the returned account.
        ApiStore.Account a = store.loginWithCode(phone, store.sendCode(phone)).account;
        a.nickname = nickname;
        return a;
    }

    @Test
    public void theAccountsOnlineAreShownAndAnEmptyPageEndsTheAsking() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account me = signedUp(store, "13800003001", "Me");
        signedUp(store, "13800003002", "Ann");
        signedUp(store, "13800003003", "Bea");
        // The price set here is what each card shows: 20 gives "(20元宝/分钟)".
        store.dating.price = 20;

        // Me is the one signed in, so the two cards are Ann and Bea, and the first page, found by
        // the id 0, is Ann's.
        CCMNewWelraRiaActivity speed = openAs(me);
        View page = Screens.await(() -> speed.viewPager.findViewById(0));
        assertEquals("Ann", ((TextView) page.findViewById(R.id.new_speed_chat_item_nickname)).getText().toString());
        assertEquals("在线", ((TextView) page.findViewById(R.id.new_speed_chat_item_online)).getText().toString());
        assertEquals("和她视频", ((TextView) page.findViewById(R.id.new_speed_chat_item_status_title)).getText().toString());
        assertEquals("(20元宝/分钟)", ((TextView) page.findViewById(R.id.new_speed_chat_item_status_content)).getText().toString());

        // Page 2 is empty: it keeps the pager and nothing more is asked.
        speed.loadMatches();
        // The lambda returns null until noMoreData is set, so the wait lasts until the empty
        // second page has been handled.
        Screens.await(() -> speed.noMoreData ? true : null);
        // With noMoreData set, a further loadMatches leaves pageNumber unchanged, which shows no
        // further page is asked for, and the adapter still holds the two cards.
        int asked = speed.pageNumber;
        speed.loadMatches();
        assertEquals(asked, speed.pageNumber);
        assertEquals(2, speed.viewPager.getAdapter().getCount());
    }

    @Test
    public void shareOnTheNextCardSharesThatCardsHost() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account me = signedUp(store, "13800003011", "Me");
        ApiStore.Account ann = signedUp(store, "13800003012", "Ann");
        ApiStore.Account bea = signedUp(store, "13800003013", "Bea");

        CCMNewWelraRiaActivity speed = openAs(me);
        View first = Screens.await(() -> speed.viewPager.findViewById(0));
        assertEquals("Ann", ((TextView) first.findViewById(R.id.new_speed_chat_item_nickname)).getText().toString());
        first.findViewById(R.id.new_speed_chat_item_share).performClick();
        // The popup's share target carries the card host's uid as a string, here Ann's.
        assertEquals(String.valueOf(ann.uid), ((WelraRiaShareCallback) speed.sharePopup.shareTarget).userId);
        speed.sharePopup.dismiss();

        // Moving to position 1 makes the second card current, and its share must name Bea, not the
        // first card's host.
        speed.viewPager.setCurrentItem(1);
        View second = Screens.await(() -> speed.viewPager.findViewById(1));
        assertEquals("Bea", ((TextView) second.findViewById(R.id.new_speed_chat_item_nickname)).getText().toString());
        second.findViewById(R.id.new_speed_chat_item_share).performClick();
        assertEquals(String.valueOf(bea.uid), ((WelraRiaShareCallback) speed.sharePopup.shareTarget).userId);
    }

    /** Signs him in and opens the speed-chat screen once its two cards are in. */
    private static CCMNewWelraRiaActivity openAs(ApiStore.Account me) throws Exception {
        // uid, token and signedIn are set before the activity is built so that its first requests
        // run with the signed-in session.
        SessionState.getInstance().uid = me.uid;
        SessionState.getInstance().token = me.token;
        SessionState.getInstance().signedIn = true;
        SessionState.getInstance().sex = 1;
        CCMNewWelraRiaActivity speed = Robolectric.buildActivity(CCMNewWelraRiaActivity.class).setup().get();
        // Returns only once the adapter holds exactly two cards.
        Screens.await(() -> speed.viewPager.getAdapter().getCount() == 2 ? true : null);
        return speed;
    }
}
