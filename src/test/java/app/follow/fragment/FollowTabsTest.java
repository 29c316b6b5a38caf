/*
 * Runs two accounts through the follow flow against a local ApiServer. One account follows the
 * other from the chat settings screen, then the test opens the follow, fans and close-friends tabs
 * as each account in turn and checks the rows. Accounts are created through a code login in the
 * store, and signIn swaps the SessionState singleton between them. Each tab opens as a new list
 * activity whose fragment loads asynchronously, so counts and visibility are polled with
 * Screens.await. The second test fills a first page of close friends and then stops the server, so
 * that the next page fails.
 */
package app.follow.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.res.ids.AppInitializer;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.contact.CCMFollowAndFansListActivity;
import com.melvania.velrerex.biz.p2p.CCMMsgChatSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Following from a chat's settings, then the follow, fans and close-friends tabs of both accounts. */
@RunWith(RobolectricTestRunner.class)
public class FollowTabsTest {

    private final ApiServer api = new ApiServer();

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // Clears the buvid request state that an earlier test could leave pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        api.stop();
        SessionState.getInstance().signedIn = false;
    }

    private ApiStore.Account account(String phone, String nickname) {
        // The nickname is set on the store's account record after login, so the lists the server
        // returns show it.
        ApiStore.Account a = api.store().loginWithCode(phone, api.store().sendCode(phone)).account;
        a.nickname = nickname;
        return a;
    }

    /**
     * Switching users only means overwriting the singleton's fields. Screens opened afterwards use
     * the new uid and token.
     */
    static void signIn(ApiStore.Account a) {
        SessionState s = SessionState.getInstance();
        s.uid = a.uid;
        s.token = a.token;
        s.sex = a.sex;
        s.signedIn = true;
    }

    /**
     * The tab value picks the shown page: "1" is close friends at index 0, "2" is follows at index
     * 1, and "3" is fans at index 2. Idling runs the work that setup posted.
     */
    private static CCMFollowAndFansListActivity open(String tab) {
        CCMFollowAndFansListActivity a = Robolectric.buildActivity(CCMFollowAndFansListActivity.class,
                new Intent().putExtra("fans", tab)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String nickname(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowListsEachOnTheOthersTabsAndAFollowBackMakesThemCloseFriends() throws Exception {
        ApiStore.Account ann = account("13900000021", "Ann");
        ApiStore.Account bo = account("13900000022", "Bo");

        signIn(ann);
        CCMMsgChatSettingActivity settings = Robolectric.buildActivity(CCMMsgChatSettingActivity.class,
                new Intent().putExtra("account", "" + bo.uid)).setup().get();
        // The follow switch shows once the pair's settings are in.
        Screens.await(() -> settings.followItem.getVisibility() == View.VISIBLE ? true : null);
        // The same switch both follows and unfollows, depending on the current state; the store is
        // polled for the result.
        settings.followItem.rightImageView.performClick();
        Screens.await(() -> api.store().follows(ann, bo) ? true : null);

        FollowFriendsFragment follow = (FollowFriendsFragment) open("2").fragments.get(1);
        Screens.await(() -> follow.adapter.getCount() == 1 ? true : null);
        assertEquals("Bo", nickname(follow.adapter.getView(0, null, follow.listView), R.id.follow_and_fans_item_nickname));
        assertEquals(View.VISIBLE, follow.listView.getVisibility());
        // One follow fits on the first page, so no further page is expected.
        assertFalse(follow.hasMoreData);

        signIn(bo);
        FansFragment fans = (FansFragment) open("3").fragments.get(2);
        Screens.await(() -> fans.adapter.getCount() == 1 ? true : null);
        View row = fans.adapter.getView(0, null, fans.friendsList);
        assertEquals("Ann", nickname(row, R.id.follow_and_fans_item_nickname));
        // A follow value of 0 means Bo does not follow Ann back yet. The row's container click
        // follows her back and should turn it to 1.
        assertEquals(0, fans.fans.get(0).getFollow());
        row.findViewById(R.id.click_container).performClick();
        Screens.await(() -> fans.fans.get(0).getFollow() == 1 ? true : null);
        assertTrue(api.store().follows(bo, ann));

        // Close friends are pairs that follow each other, so Ann shows here only after Bo's
        // follow-back.
        CloseFriendsFragment close = (CloseFriendsFragment) open("1").fragments.get(0);
        Screens.await(() -> close.adapter.getCount() == 1 ? true : null);
        assertEquals("Ann", nickname(close.adapter.getView(0, null, close.friendsList), R.id.friend_list_item_nickname));
        assertEquals(View.GONE, close.emptyView.getVisibility());

        signIn(ann);
        FansFragment annFans = (FansFragment) open("3").fragments.get(2);
        Screens.await(() -> annFans.adapter.getCount() == 1 ? true : null);
        assertEquals("Bo", annFans.fans.get(0).getNickname());
        assertEquals(1, annFans.fans.get(0).getFollow());

        // Ann unfollows from the chat settings: Bo leaves her follow tab, which then shows no data.
        settings.followItem.rightImageView.performClick();
        Screens.await(() -> api.store().follows(ann, bo) ? null : true);
        FollowFriendsFragment none = (FollowFriendsFragment) open("2").fragments.get(1);
        Screens.await(() -> none.noContentScrollView.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("暂无数据", none.noContentText.getText().toString());
        assertEquals(0, none.adapter.getCount());
    }

    /** Close friends come 50 a page; a later page that fails to load leaves the loaded ones on screen. */
    @Test
    public void aFailedLaterPageOfCloseFriendsKeepsTheLoadedOnes() throws Exception {
        ApiStore.Account ann = account("13900000031", "Ann");
        // Fifty mutual pairs, with phone suffixes 00 to 49 from %02d, make exactly one full page.
        for (int i = 0; i < 50; i++) {
            ApiStore.Account friend = account(String.format("139000001%02d", i), "F" + i);
            api.store().follow(ann, friend);
            api.store().follow(friend, ann);
        }
        signIn(ann);
        CloseFriendsFragment close = (CloseFriendsFragment) open("1").fragments.get(0);
        Screens.await(() -> close.adapter.getCount() == 50 ? true : null);

        // With the server stopped, the next page request can only fail.
        api.stop();
        // Calls the pull-up handler directly instead of simulating a drag on the list.
        new CloseFriendsRefreshListener(close).onPullUpToRefresh(close.refreshList);
        String failed = close.getString(R.string.fail_to_net);
        Screens.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(View.VISIBLE, close.friendsList.getVisibility());
        assertEquals(View.GONE, close.emptyView.getVisibility());
        // The failure only shows a toast; the 50 rows already loaded stay and the empty view stays
        // hidden.
        assertEquals(50, close.adapter.getCount());
    }
}
