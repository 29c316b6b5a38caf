package app.mygift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.live.CapturedRequests;

@RunWith(RobolectricTestRunner.class)
public class MyGiftListsTest {

    private static final String PATH = "/account/charge_gift";

    private CapturedRequests api;
    private ReceivedGiftFragment received;
    private SentGiftFragment sent;

    @After
    public void stopTheApi() {
        api.close();
    }

    /**
     * The two lists as the "my gifts" screen pages them. That screen (CCMMyGiftActivity, profile
     * part) fails in its own onCreate, so they are hosted in the app's BaseActivity here.
     */
    @Before
    public void openMyGifts() {
        api = CapturedRequests.install();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        received = new ReceivedGiftFragment();
        sent = new SentGiftFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, received).add(android.R.id.content, sent).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.my_gift_item_tips)).getText() + " "
                + ((TextView) item.findViewById(R.id.my_gift_item_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.my_gift_item_num)).getText();
    }

    private static String gifts(String nickname, int num) {
        return "{\"result\":1,\"data\":[{\"giftid\":5,\"gift_name\":\"Rose\",\"gift_num\":" + num
                + ",\"nickname\":\"" + nickname + "\",\"timeline\":\"12-01\",\"uid\":7}]}";
    }

    /** My gifts: each tab loads its own list (received type 1, sent type 2); a pull-down reloads page 1. */
    @Test
    public void bothTabsShowTheirListsAndAPullDownReplacesTheSentList() throws Exception {
        api.last(PATH, "type=1").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject(gifts("Ann", 3)));
        api.last(PATH, "type=2").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject(gifts("Bob", 2)));

        assertEquals("收到 Ann Rosex3", row(received.listView, 0));
        assertEquals("送给 Bob Rosex2", row(sent.listView, 0));
        assertEquals(View.VISIBLE, sent.listView.getVisibility());
        assertEquals(View.GONE, sent.emptyView.getVisibility());

        sent.page = 3;
        new SentGiftRefreshListener(sent).onPullDownToRefresh(sent.refreshView);
        assertEquals(1, sent.page);
        api.last(PATH, "type=2").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject(gifts("Cid", 1)));
        assertEquals(1, sent.gifts.size());
        assertEquals("送给 Cid Rosex1", row(sent.listView, 0));
    }

    /** A first page that fails shows the network state, an empty one the no-gift state; an error result keeps the list. */
    @Test
    public void failedAndEmptyFirstPagesShowTheirEmptyStatesAndAnErrorResultKeepsTheList() throws Exception {
        api.last(PATH, "type=1").onFailure(0, null, "down", new RuntimeException("down"));
        assertEquals(View.VISIBLE, received.emptyView.getVisibility());
        assertEquals("你的网络不好，请稍候重试", received.emptyText.getText().toString());
        assertEquals(View.GONE, received.listView.getVisibility());

        api.last(PATH, "type=2").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject("{\"result\":1,\"data\":[]}"));
        assertEquals("还没有送出过礼物", sent.emptyText.getText().toString());
        assertEquals(View.VISIBLE, sent.emptyView.getVisibility());
        assertEquals(View.GONE, sent.listView.getVisibility());

        new SentGiftRefreshListener(sent).onPullDownToRefresh(sent.refreshView);
        api.last(PATH, "type=2").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject(gifts("Bob", 2)));
        assertEquals(View.VISIBLE, sent.listView.getVisibility());
        assertEquals(View.GONE, sent.emptyView.getVisibility());
        api.last(PATH, "type=1").onSuccess(200, new org.apache.http.Header[0], new org.json.JSONObject("{\"result\":0,\"msg\":\"busy\"}"));
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received.gifts.size());
        assertEquals(1, sent.gifts.size());
    }
}
