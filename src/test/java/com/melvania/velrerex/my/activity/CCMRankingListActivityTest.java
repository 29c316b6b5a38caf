/*
 * Builds three accounts on a fresh test server and has two of them give the third gifts. It signs
 * in as the smaller giver and opens the rankings through the API module's jumpPage("rank").
 * openRankings returns the fragment once its first list has an adapter. Each test reads that list:
 * the order and amounts of the rows, the viewer's own place, the tab labels, and where a tap on a
 * name leads. The server starts inside openRankings and stops in tearDown, which also signs the
 * session out and clears sex.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.live.adapter.CouponRankAdapter;
import app.state.SessionState;
import app.userinfo.RankingListFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.rn.CCMHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rankings, opened from the home's "rank" link, rank the stored accounts by coins spent. */
@RunWith(RobolectricTestRunner.class)
public class CCMRankingListActivityTest {
    private final ApiServer server = new ApiServer();
    private ApiStore.Account small;
    private ApiStore.Account big;

    @After
    public void tearDown() {
        server.stop();
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
    }

    /** Two accounts give a third gifts (20 and 70 coins); the first, a woman, opens the rankings from the home's "rank" link. */
    private RankingListFragment openRankings() throws Exception {
        server.start();
        server.pointApp();
        // These two DeviceRestClient statics are set back to idle before any screen sends a
        // request.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ApiStore store = server.store();
        small = store.loginWithCode("13800000021", store.sendCode("13800000021")).account;
        big = store.loginWithCode("13800000022", store.sendCode("13800000022")).account;
        ApiStore.Account star = store.loginWithCode("13800000023", store.sendCode("13800000023")).account;
        // Each giver gets 100 coins so the charges of 20 and 70 can be paid; the star spends
        // nothing and is not among the rows.
        small.coin = 100;
        big.coin = 100;
        store.charge(small, star, 20, "gift");
        store.charge(big, star, 70, "gift");
        SessionState session = SessionState.getInstance();
        session.uid = small.uid;
        session.token = small.token;
        session.signedIn = true;
        // Signing in as small, with sex 2, makes small the viewer whose place myRankText shows,
        // and gives the woman's set of tabs.
        session.sex = 2;

        // The app starts Fresco once the user has agreed (AppInitializer.initSdk); the rows' badges
        // are Fresco views.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Robolectric.buildActivity(CCMHomeActivity.class).setup();
        // Empties the queue of started intents, so Screens.nextActivity meets the rankings screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home's own start-ups are not this test's
        }
        new ApiModule(new ReactApplicationContext(RuntimeEnvironment.getApplication())).jumpPage("rank", null);
        CCMRankingListActivity ranking = (CCMRankingListActivity) Screens.nextActivity();
        RankingListFragment fragment = (RankingListFragment) ranking.currentFragment;
        // the first tab of a woman's rankings: today's contributors
        await(() -> fragment.listViews[0] != null && fragment.listViews[0].getAdapter() != null ? true : null);
        return fragment;
    }

    @Test
    public void todaysContributorsAreListedByCoinsSpent() throws Exception {
        RankingListFragment fragment = openRankings();
        android.widget.ListAdapter rows = fragment.listViews[0].getAdapter();
        // Only the two givers are rows: big, with 70, comes before small, with 20, so small is
        // shown in second place.
        assertEquals(2, rows.getCount());
        assertEquals(big.uid, ((CouponHttpResponse.CouponClass) rows.getItem(0)).getUid());
        assertEquals(70, ((CouponHttpResponse.CouponClass) rows.getItem(0)).getValue());
        assertEquals(small.uid, ((CouponHttpResponse.CouponClass) rows.getItem(1)).getUid());
        assertEquals("排 2 位", fragment.myRankText.getText().toString());
    }

    /** A woman's tabs name the lists they load: the four contributor lists, then the five charm lists. */
    @Test
    public void theTabsNameTheListsTheyLoad() throws Exception {
        RankingListFragment fragment = openRankings();
        String[] names = {"今日富豪", "新晋富豪", "本周富豪", "本月富豪", "小时女神", "今日女神", "新晋女神", "本周女神", "本月女神"};
        assertEquals(names.length, fragment.mTabContainer.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) fragment.mTabContainer.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void aTapOnAContributorsNameOpensTheirPage() throws Exception {
        RankingListFragment fragment = openRankings();
        ListView list = fragment.listViews[0];
        // the top contributor's row as drawn, and a finger put down and lifted on its name
        TextView name = await(() -> list.getChildCount() > 0 ? ((CouponRankAdapter.RankViewHolder) list.getChildAt(0).getTag()).name : null);
        assertEquals(big.nickname, name.getText().toString());
        int[] at = new int[2];
        int[] origin = new int[2];
        name.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Screen positions are turned into the list's own coordinates, aimed at the name's centre.
        // With the name at x 120, the list at x 20 and a width of 100, x is 120 - 20 + 50 = 150.
        float x = at[0] - origin[0] + name.getWidth() / 2f;
        float y = at[1] - origin[1] + name.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, go to the list itself, so the list
        // picks the child that gets the touch, as with a real finger.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity page = Screens.nextActivity();
        assertTrue(page instanceof CCMUserInfoActivity);
        assertEquals(big.uid, page.getIntent().getIntExtra("touid", 0));
    }
}
