package com.melvania.velrerex.biz.live.list;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.CouponRankAdapter;
import app.live.ranking.LastWeekRefreshListener;
import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;
import app.userinfo.OldThemeUserInfoFragment;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consumption, star and coupon lists open with their tab line sized under the tabs; the coupon list draws its givers. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionListsTest {
    /**
     * Session shared by every step of one test; `api.me` is the signed-in account, and gifts are
     * charged from it or to it.
     */
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        // A new session for each test, so accounts and charges made in one test never reach
        // another.
        api = new SignedInServer("13800003306", 1);
    }

    @After
    public void tearDown() {
        // Releases the session opened in `setUp`, after every test including failed ones.
        api.close();
    }

    @Test
    public void eachListOpensWithItsTabLine() {
        // All three list screens carry the same tab-line view; the loop fails with the screen's
        // simple name, so the message says which screen left the line unsized.
        Class<?>[] screens = {CCMUserConsumPtionActivity.class, CCMUserConsumStarActivity.class, CCMUserGoldCouponActivity.class};
        for (Class<?> screen : screens) {
            // `asSubclass` narrows the raw `Class<?>` so it fits `buildActivity`'s bound of
            // `Activity` subtypes.
            Activity list = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            TextView tabLine = list.findViewById(R.id.usercenter_tab_line);
            assertTrue(screen.getSimpleName(), tabLine.getLayoutParams().width > 0);
        }
        CCMUserConsumPtionActivity consumption = Robolectric.buildActivity(CCMUserConsumPtionActivity.class).setup().get();
        // The consumption screen pages exactly two lists; the fashion variant below is only
        // required to have some pages.
        assertEquals(2, consumption.viewPager.getAdapter().getCount());
        CCMFashionUserGoldCouponActivity fashion = Robolectric.buildActivity(CCMFashionUserGoldCouponActivity.class).setup().get();
        assertTrue(fashion.viewPager.getAdapter().getCount() > 0);
    }

    @Test
    public void theUserPagesFansBlockOpensTheCouponListWithTheGiverDrawn() throws Exception {
        ApiStore.Account host = api.account("13800003308");
        api.me.nickname = "阿福";
        api.me.coin = 50;
        // `me` gives 30 of its 50 coins to `host`, which makes `me` a giver on `host`'s coupon
        // list.
        api.store.charge(api.me, host, 30, "gift");
        // `touid` selects whose user page opens; here it is the host who received the gift.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMUserInfoActivity.class).putExtra("touid", host.uid);
        OldThemeUserInfoFragment page = (OldThemeUserInfoFragment) Robolectric.buildActivity(CCMUserInfoActivity.class, intent).setup().get().contentFragment;
        // The click is held back until the profile fragment exists and its fans block is visible,
        // because clicking earlier would find no view or a hidden one.
        await(() -> page.profileFragment != null && page.profileFragment.fansLayout != null
                && page.profileFragment.fansLayout.getVisibility() == View.VISIBLE ? true : null);
        page.profileFragment.fansLayout.performClick();
        // The fans click is what started the coupon list, so the next started activity is cast to
        // that screen.
        CCMUserGoldCouponActivity list = (CCMUserGoldCouponActivity) Screens.nextActivity();
        // the week list's first row, under its header
        View row = await(() -> list.weekListView.getChildCount() > 1 ? list.weekListView.getChildAt(1) : null);
        assertEquals("阿福", ((CouponRankAdapter.FrontViewHolder) row.getTag()).nameText.getText().toString());
    }

    @Test
    public void revisitingTheDayTabShowsTheNewDayRanking() throws Exception {
        ApiStore.Account host = api.account("13800003309");
        ApiStore.Account bob = api.account("13800003310");
        // Both givers need coins: `me` pays 30 now, and Bob's 80 covers the 60 he pays later.
        api.me.coin = 50;
        bob.coin = 80;
        bob.nickname = "阿宝";
        api.store.charge(api.me, host, 30, "gift");
        CCMUserConsumPtionActivity list = Robolectric.buildActivity(CCMUserConsumPtionActivity.class).setup().get();
        // Waits for the first load before Bob's charge, so the ranking checked at the end can only
        // come from a reload.
        await(() -> firstName(list.dayListView));
        // Bob spends more today; the user looks at the week and comes back to today.
        api.store.charge(bob, host, 60, "gift");
        list.weekTab.performClick();
        list.todayTab.performClick();
        // Bob's 60 beats the 30 from `me`, so he tops the day list only if the tab switch fetched
        // fresh data.
        await(() -> "阿宝".equals(firstName(list.dayListView)) ? true : null);
    }

    @Test
    public void revisitingTheDayTabShowsTheNewStarRanking() throws Exception {
        ApiStore.Account host = api.account("13800003311");
        ApiStore.Account bob = api.account("13800003312");
        // 100 coins covers both of this test's charges from `me`: 30 to the host now, then 60 to
        // Bob.
        api.me.coin = 100;
        bob.nickname = "阿宝";
        // The star list ranks receivers, so at first the host is the only name it can show.
        api.store.charge(api.me, host, 30, "gift");
        CCMUserConsumStarActivity list = Robolectric.buildActivity(CCMUserConsumStarActivity.class).setup().get();
        await(() -> firstName(list.dayList));
        // Bob receives more today; the user looks at the week and comes back to today.
        api.store.charge(api.me, bob, 60, "gift");
        list.sensationTab.performClick();
        list.totalTab.performClick();
        // Bob has now received 60 against the host's 30, so his name at the top proves the list
        // was refetched.
        await(() -> "阿宝".equals(firstName(list.dayList)) ? true : null);
    }

    @Test
    public void pullingDownTheLastWeekRankingShowsTheNewRanking() throws Exception {
        ApiStore.Account host = api.account("13800003313");
        ApiStore.Account bob = api.account("13800003314");
        api.me.nickname = "阿福";
        api.me.coin = 50;
        bob.coin = 80;
        bob.nickname = "阿宝";
        api.store.charge(api.me, host, 30, "gift");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCMUserLastWeekRankActivity.class)
                .putExtra("roomid", String.valueOf(host.uid));
        CCMUserLastWeekRankActivity rank = Robolectric.buildActivity(CCMUserLastWeekRankActivity.class, intent).setup().get();
        await(() -> "阿福".equals(topName(rank.listView)) ? true : null);
        // Bob gives more; the user pulls the list down to reload it.
        api.store.charge(bob, host, 60, "gift");
        // Calls the pull-down callback directly with the screen's refresh view, not a simulated
        // drag gesture.
        new LastWeekRefreshListener(rank).onPullDownToRefresh(rank.refreshListView);
        // After the reload Bob's 60 outranks the 30 from `me`.
        await(() -> "阿宝".equals(topName(rank.listView)) ? true : null);
    }

    /** The name on the list's top ranking row, once one is drawn. */
    private static String topName(android.widget.ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            Object holder = listView.getChildAt(i).getTag();
            if (holder instanceof CouponRankAdapter.FrontViewHolder) {
                return ((CouponRankAdapter.FrontViewHolder) holder).nameText.getText().toString();
            }
        }
        return null;
    }

    /** The name on the list's first ranking row, once one is drawn. */
    private static String firstName(android.widget.ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            TextView name = listView.getChildAt(i).findViewById(R.id.fourusergouponname);
            if (name != null) {
                return name.getText().toString();
            }
        }
        return null;
    }
}
