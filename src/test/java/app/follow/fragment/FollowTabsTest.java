package app.follow.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.call.invite.HttpRecorder;
import app.res.ids.AppInitializer;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.FollowFriendsResponse;
import com.melvania.velrerex.bean.http.StudyFriendsResponse;
import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The follow and close-friends tabs of the follow/fans screen, answered through their own handlers. */
@RunWith(RobolectricTestRunner.class)
public class FollowTabsTest {

    @Rule
    public final HttpRecorder http = new HttpRecorder();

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
    }

    private static CCMFollowAndFansListActivity open(String tab) {
        CCMFollowAndFansListActivity a = Robolectric.buildActivity(CCMFollowAndFansListActivity.class,
                new Intent().putExtra("fans", tab)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void theFollowTabListsTheFollowedUsersAndAnEmptyFirstPageShowsNoData() {
        CCMFollowAndFansListActivity a = open("2");
        FollowFriendsFragment follow = (FollowFriendsFragment) a.fragments.get(1);
        HttpRecorder.Request req = http.last("/live/fans/follow_list");
        assertTrue(req.has("page", "1"));

        req.reply("{\"result\":1,\"data\":{\"follow_list\":[{\"uid\":\"31\",\"nickname\":\"Ann\",\"intro\":\"hi\",\"level\":\"3\"}]}}",
                FollowFriendsResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, follow.adapter.getCount());
        View row = follow.adapter.getView(0, null, follow.listView);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.follow_and_fans_item_nickname)).getText().toString());
        assertEquals(View.VISIBLE, follow.listView.getVisibility());
        assertEquals(View.GONE, follow.noContentScrollView.getVisibility());
        assertFalse(follow.hasMoreData);

        req.reply("{\"result\":1,\"data\":{\"follow_list\":[]}}", FollowFriendsResponse.class);
        assertEquals(View.GONE, follow.listView.getVisibility());
        assertEquals(View.VISIBLE, follow.noContentScrollView.getVisibility());
        assertEquals("暂无数据", follow.noContentText.getText().toString());
    }

    @Test
    public void theCloseFriendsTabListsTheFriendsWithTheirSweetLevel() {
        CCMFollowAndFansListActivity a = open("1");
        GroupSendState close = (GroupSendState) a.fragments.get(0);
        http.last("/v1-1/match/sweet_friend").reply(
                "{\"result\":1,\"data\":{\"count\":1,\"list\":[{\"uid\":\"41\",\"nickname\":\"Bo\",\"sweetLevel\":7,\"intro\":\"yo\"}]}}",
                StudyFriendsResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, close.adapter.getCount());
        View row = close.adapter.getView(0, null, close.friendsList);
        assertEquals("Bo", ((TextView) row.findViewById(R.id.friend_list_item_nickname)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.friend_list_item_qingmidu)).getText().toString());
        assertEquals(View.VISIBLE, close.friendsList.getVisibility());
        assertEquals(View.GONE, close.emptyView.getVisibility());
        assertFalse(close.hasMore);
    }
}
