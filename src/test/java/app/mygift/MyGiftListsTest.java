/*
 * Tests of the received and sent gift lists that the "my gifts" screen pages. Gifts are first
 * posted straight to the server through post, as another device would send them. openMyGifts then
 * signs the account in and hosts both fragments in one BaseActivity, and the refresh listeners
 * drive a pull-down (reload from page 1) or a pull-up (next page). account and post are static so
 * other room tests can make accounts and act for them without a screen.
 */
package app.mygift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;

@RunWith(RobolectricTestRunner.class)
public class MyGiftListsTest {

    private final ApiServer api = new ApiServer();
    private ApiStore.Account ann;
    private ApiStore.Account bob;
    private ReceivedGiftFragment received;
    private SentGiftFragment sent;

    @Before
    public void startTheApi() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ann = account(api.store(), "13800003401");
        bob = account(api.store(), "13800003402");
        // A starting balance of 1000 for each account pays for the few gifts a test sends. The
        // paging tests raise it for 21 sends.
        ann.coin = 1000;
        bob.coin = 1000;
    }

    @After
    public void stopTheApi() {
        api.stop();
        SessionState.getInstance().signedIn = false;
    }

    /**
     * Each call logs the phone in again. One test relies on this to make an earlier session of the
     * same phone refused.
     */
    static ApiStore.Account account(ApiStore store, String phone) {
        return store.loginWithCode(phone, store.sendCode(phone)).account;
    }

    /** A request that another device of the account sends (form fields "k=v&..."); the answer's body. */
    public static String post(ApiServer server, ApiStore.Account from, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uid=" + from.uid + "&token=" + from.token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The two lists as the "my gifts" screen pages them, for the signed-in account, hosted in the
     * app's BaseActivity (CCMMyGiftActivityTest opens them on their own screen).
     */
    private void openMyGifts(ApiStore.Account me) {
        // The session is set before the fragments exist, so their first load goes out as this
        // account.
        SessionState.getInstance().uid = me.uid;
        SessionState.getInstance().token = me.token;
        SessionState.getInstance().signedIn = true;
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        received = new ReceivedGiftFragment();
        sent = new SentGiftFragment();
        // commitNow adds both fragments at once, so their views exist when the method returns.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, received).add(android.R.id.content, sent).commitNow();
    }

    /**
     * The item's tips, name and count are joined with spaces, for example the tips "收到", a
     * nickname and "么么哒x2".
     */
    private static String row(ListView list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.my_gift_item_tips)).getText() + " "
                + ((TextView) item.findViewById(R.id.my_gift_item_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.my_gift_item_num)).getText();
    }

    /** My gifts: each tab lists its side of the gifts sent (received type 1, sent type 2); a pull-down reloads page 1. */
    @Test
    public void bothTabsShowWhatWasSentAndReceivedAndAPullDownReplacesTheSentList() throws Exception {
        // Ann gives Bob three of gift 11, and Bob gives Ann two of gift 12. From Ann's side, each
        // tab holds exactly one row.
        post(api, ann, "/social/gift/send", "touid=" + bob.uid + "&giftId=11&giftNum=3");
        post(api, bob, "/social/gift/send", "touid=" + ann.uid + "&giftId=12&giftNum=2");
        openMyGifts(ann);

        Screens.await(() -> received.gifts.size() == 1 && sent.gifts.size() == 1 ? true : null);
        assertEquals("收到 " + bob.nickname + " 么么哒x2", row(received.listView, 0));
        assertEquals("送给 " + bob.nickname + " 玫瑰x3", row(sent.listView, 0));
        assertEquals(View.VISIBLE, sent.listView.getVisibility());
        assertEquals(View.GONE, sent.emptyView.getVisibility());

        ApiStore.Account cid = account(api.store(), "13800003403");
        post(api, ann, "/social/gift/send", "touid=" + cid.uid + "&giftId=13&giftNum=1");
        // The page is set to 3 first, so the following assertion shows that a pull-down sets it
        // back to 1.
        sent.page = 3;
        new SentGiftRefreshListener(sent).onPullDownToRefresh(sent.refreshView);
        assertEquals(1, sent.page);
        Screens.await(() -> sent.gifts.size() == 2 ? true : null);
        // The newest gift, to the third account, comes first, and the older one to Bob follows.
        assertEquals("送给 " + cid.nickname + " 跑车x1", row(sent.listView, 0));
        assertEquals("送给 " + bob.nickname + " 玫瑰x3", row(sent.listView, 1));
        assertEquals(1, received.gifts.size());
    }

    /** Scrolling to the end of a full first page loads the next one and its loading dialog closes; an empty page ends the paging. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfReceivedGifts() throws Exception {
        bob.coin = 100000;
        // Twenty-one gifts fill a first page of 20 and leave one for page 2.
        for (int i = 0; i < 21; i++) {
            post(api, bob, "/social/gift/send", "touid=" + ann.uid + "&giftId=11&giftNum=1");
        }
        openMyGifts(ann);
        Screens.await(() -> received.gifts.size() == 20 ? true : null);

        new ReceivedGiftRefreshListener(received).onPullUpToRefresh(received.refreshView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.await(() -> received.gifts.size() == 21 ? true : null);
        assertEquals("收到 " + bob.nickname + " 玫瑰x1", row(received.listView, 20));
        Screens.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);

        // Page 3 comes back empty, which ends the paging. The next pull-up then opens no dialog
        // and adds nothing.
        new ReceivedGiftRefreshListener(received).onPullUpToRefresh(received.refreshView);
        Screens.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        // Past the last page a further scroll asks for nothing more.
        new ReceivedGiftRefreshListener(received).onPullUpToRefresh(received.refreshView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(21, received.gifts.size());
    }

    /** A later page that fails to load is asked for again by the next scroll, so none of its gifts are skipped. */
    @Test
    public void aSentPageThatFailedLoadsOnTheNextScroll() throws Exception {
        ann.coin = 100000;
        for (int i = 0; i < 21; i++) {
            post(api, ann, "/social/gift/send", "touid=" + bob.uid + "&giftId=11&giftNum=1");
        }
        openMyGifts(ann);
        Screens.await(() -> sent.gifts.size() == 20 ? true : null);

        // With the server stopped, the page-2 request fails. The list keeps its 20 rows, and the
        // next pull-up asks for that same page again.
        api.stop();
        new SentGiftRefreshListener(sent).onPullUpToRefresh(sent.refreshView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        assertEquals(20, sent.gifts.size());

        api.start();
        // The restarted server is pointed to again, so the app's requests reach it.
        api.pointApp();
        new SentGiftRefreshListener(sent).onPullUpToRefresh(sent.refreshView);
        Screens.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : true);
        assertEquals(21, sent.gifts.size());
        assertEquals("送给 " + bob.nickname + " 玫瑰x1", row(sent.listView, 20));
    }

    /** An empty first page shows the no-gift state, a refused one keeps the list, a failed one shows the network state. */
    @Test
    public void emptyRefusedAndFailedFirstPagesShowTheirStates() throws Exception {
        post(api, bob, "/social/gift/send", "touid=" + ann.uid + "&giftId=11&giftNum=1");
        openMyGifts(ann);
        // Ann has sent nothing, so the sent tab shows its empty state, while the received tab gets
        // Bob's one gift.
        Screens.await(() -> "还没有送出过礼物".equals(sent.emptyText.getText().toString()) ? true : null);
        assertEquals(View.VISIBLE, sent.emptyView.getVisibility());
        assertEquals(View.GONE, sent.listView.getVisibility());
        Screens.await(() -> received.gifts.size() == 1 ? true : null);

        // Signed in elsewhere since: the session is refused and the list stays.
        account(api.store(), "13800003401");
        new ReceivedGiftRefreshListener(received).onPullDownToRefresh(received.refreshView);
        Screens.await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, received.gifts.size());
        assertEquals(View.VISIBLE, received.listView.getVisibility());

        // With no server, the refresh fails and the sent tab shows the network message in its
        // empty view.
        api.stop();
        new SentGiftRefreshListener(sent).onPullDownToRefresh(sent.refreshView);
        Screens.await(() -> "你的网络不好，请稍候重试".equals(sent.emptyText.getText().toString()) ? true : null);
        assertEquals(View.VISIBLE, sent.emptyView.getVisibility());
    }
}
