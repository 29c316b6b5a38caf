/*
 * Robolectric tests of CouponAdapter fed by a local ApiServer. week() has accounts give the host
 * gifts and posts the room_rank request, then each test binds rows through getView and checks the
 * views and what a tap starts. The first test rebinds Ann's view for Bob to check that visibility
 * and clicks are reset per row. The second checks that the uid -1 placeholder view is not recycled
 * for a ranked row.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ui.mystery.MysteryDialog;

/** Coupon rankings: rows from the server's room_rank answer after gifts in a room; a tap opens the profile or, for a mystery user, the mystery dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {
    /** The API on 127.0.0.1 (which the honor icons load from), signed in as a viewer. */
    private SignedInServer api;
    private BaseActivity activity;
    private ListView list;

    /**
     * Each test signs in with a man's session and puts a ListView in a live activity, so getView
     * has a real parent.
     */
    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003101", 1);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        api.close();
    }

    /** Viewers give the host gifts in the room; the room's week list as the rank screens ask the server for it. */
    private List<CouponHttpResponse.CouponClass> week(ApiStore.Account... givers) throws InterruptedException {
        ApiStore.Account host = api.account("13800003100");
        for (int i = 0; i < givers.length; i++) {
            // Amounts fall with position (120, 90, 60), so rank order follows argument order.
            givers[i].coin = 120 - 30 * i;
            api.store.charge(givers[i], host, givers[i].coin, "gift");
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", String.valueOf(host.uid));
        // A one-slot holder: the callback can't assign a local, and while the holder is empty,
        // await keeps waiting.
        List<List<CouponHttpResponse.CouponClass>> week = new ArrayList<>();
        DeviceRestClient.postWithBuvid(ServerUrls.getApiUrl("/live/rank/room_rank"), new RequestParams(params),
                new LegacyJsonResponseHandler(CouponHttpResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse answer) {
                        week.add(((CouponHttpResponse) answer).getData().getWeekList());
                    }
                });
        // await polls until the lambda returns non-null, that is, until the answer's week list has
        // arrived.
        return Screens.await(() -> week.isEmpty() ? null : week.get(0));
    }

    @Test
    public void rowsShowTheRankedUsersAndATapOpensTheProfileOrTheMysteryDialog() throws Exception {
        api.me.nickname = "Ann";
        ApiStore.Account bob = api.account("13800003102");
        bob.nickname = "Bob";
        // Ann gives 120 and Bob 90, so row 0 is Ann and row 1 is Bob.
        List<CouponHttpResponse.CouponClass> rows = week(api.me, bob);
        // Honors and mystery users are kept nowhere on the server: given to the rows here.
        rows.get(0).setHonor(new Gson().fromJson("{\"u\":[{\"hid\":3,\"width\":61}]}", RoomHonor.class));
        // Bob's row is marked as a mystery user.
        rows.get(1).setMystery(1);
        CouponAdapter adapter = new CouponAdapter(rows, activity);
        list.setAdapter(adapter);

        View ann = adapter.getView(0, null, list);
        CouponAdapter.CouponViewHolder holder = (CouponAdapter.CouponViewHolder) ann.getTag();
        assertEquals("Ann", holder.nameView.getText().toString());
        assertEquals("120", holder.scoreView.getText().toString());
        assertEquals(View.VISIBLE, holder.levelView.getVisibility());
        assertEquals(View.VISIBLE, holder.honorLayout.getVisibility());
        // The honor's single entry under u gives one child view.
        assertEquals(1, holder.honorLayout.getChildCount());
        holder.container.performClick();
        // getNextStartedActivity takes the intent off the queue, so the later null check sees only
        // what Bob's tap started.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(api.me.uid, profile.getIntExtra("touid", 0));

        // The recycled row is rebound: Bob hides his level and honor, and a tap shows the mystery dialog only.
        assertTrue(adapter.getView(1, ann, list) == ann);
        // The holder from Ann's view is rebound in place, so its fields now show Bob.
        assertEquals("Bob", holder.nameView.getText().toString());
        assertEquals(View.GONE, holder.levelView.getVisibility());
        assertEquals(View.GONE, holder.honorLayout.getVisibility());
        holder.container.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MysteryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoneUidMinusOneEntryShowsTheEmptyLayoutWhichIsNotReusedForARow() throws Exception {
        // The placeholder row that the rank screens add to an empty list.
        CouponHttpResponse.CouponClass none = new CouponHttpResponse.CouponClass();
        none.setUid(-1);
        CouponAdapter empty = new CouponAdapter(Collections.singletonList(none), activity);
        View placeholder = empty.getView(0, null, list);
        // The empty layout has no CouponViewHolder tag, so it can't be taken as a ranked row's
        // recycled view.
        assertFalse(placeholder.getTag() instanceof CouponAdapter.CouponViewHolder);

        api.me.nickname = "Cid";
        CouponAdapter ranked = new CouponAdapter(week(api.me), activity);
        // Given the placeholder as convertView, the adapter must inflate a new row; this is shown
        // by identity and by Cid's name in its holder.
        View row = ranked.getView(0, placeholder, list);
        assertTrue(row != placeholder);
        assertEquals("Cid", ((CouponAdapter.CouponViewHolder) row.getTag()).nameView.getText().toString());
    }
}
