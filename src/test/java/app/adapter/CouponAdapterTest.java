package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.apiserver.ApiServer;

import com.google.gson.Gson;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ui.mystery.MysteryDialog;

/** Coupon rankings: rows from a parsed room_rank answer; a tap opens the profile or, for a mystery user, the mystery dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {
    /** The API on 127.0.0.1, which the honor icons load from. */
    private final ApiServer api = new ApiServer();
    private BaseActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        api.start();
        api.pointApp();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** The week list as LegacyJsonResponseHandler parses a room_rank answer (Gson into CouponHttpResponse). */
    private static List<CouponHttpResponse.CouponClass> week(String entries) {
        return new Gson().fromJson("{\"result\":1,\"data\":{\"weekList\":[" + entries + "]}}", CouponHttpResponse.class)
                .getData().getWeekList();
    }

    @Test
    public void rowsShowTheRankedUsersAndATapOpensTheProfileOrTheMysteryDialog() {
        CouponAdapter adapter = new CouponAdapter(week(
                "{\"uid\":7,\"nickname\":\"Ann\",\"appface\":\"\",\"socre\":120,\"level\":3,\"honor\":{\"u\":[{\"hid\":3,\"width\":61}]}},"
                        + "{\"uid\":8,\"nickname\":\"Bob\",\"socre\":90,\"mystery\":1}"), activity);
        list.setAdapter(adapter);

        View ann = adapter.getView(0, null, list);
        CouponAdapter.ViewHolder2 holder = (CouponAdapter.ViewHolder2) ann.getTag();
        assertEquals("Ann", holder.nameView.getText().toString());
        assertEquals("120", holder.scoreView.getText().toString());
        assertEquals(View.VISIBLE, holder.levelView.getVisibility());
        assertEquals(View.VISIBLE, holder.honorLayout.getVisibility());
        assertEquals(1, holder.honorLayout.getChildCount());
        holder.container.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7, profile.getIntExtra("touid", 0));

        // The recycled row is rebound: Bob hides his level and honor, and a tap shows the mystery dialog only.
        assertTrue(adapter.getView(1, ann, list) == ann);
        assertEquals("Bob", holder.nameView.getText().toString());
        assertEquals(View.GONE, holder.levelView.getVisibility());
        assertEquals(View.GONE, holder.honorLayout.getVisibility());
        holder.container.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MysteryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLoneUidMinusOneEntryShowsTheEmptyLayoutWhichIsNotReusedForARow() {
        CouponAdapter empty = new CouponAdapter(week("{\"uid\":-1}"), activity);
        View placeholder = empty.getView(0, null, list);
        assertFalse(placeholder.getTag() instanceof CouponAdapter.ViewHolder2);

        CouponAdapter ranked = new CouponAdapter(week("{\"uid\":9,\"nickname\":\"Cid\",\"socre\":5}"), activity);
        View row = ranked.getView(0, placeholder, list);
        assertTrue(row != placeholder);
        assertEquals("Cid", ((CouponAdapter.ViewHolder2) row.getTag()).nameView.getText().toString());
    }
}
