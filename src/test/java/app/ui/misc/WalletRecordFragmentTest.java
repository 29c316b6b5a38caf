/*
 * Moves coins and beans between two accounts directly in the server's store, then opens the wallet
 * activity. It reads each record tab's list, footer and empty state. Each tab is a
 * WalletRecordFragment taken from the activity's fragment list by index, and it loads when its
 * page is selected. The tests wait on the loaded record count or the empty layout before reading
 * rows. The second test turns the shadow network off and on again to show that a tab which failed
 * offline loads once it is reopened.
 */
package app.ui.misc;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMMyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The wallet's record tabs against ApiServer: what each tab lists of the coins and beans that moved, an empty tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordFragmentTest {
    private SignedInServer api;
    private ActivityController<CCMMyWalletActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The controller is built inside each test, after the store already holds its moves, so
        // the first load finds them.
        api = new SignedInServer("13800003303", 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        api.close();
    }

    private static String text(WalletRecordFragment tab, int row, int id) {
        // Row 0 of the list is its header.
        View view = tab.recordList.getAdapter().getView(row + 1, null, tab.recordList);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsItsSideOfTheMovesAndTheRewardTabTheBeansEarned() throws Exception {
        ApiStore.Account friend = api.account("13800003313");
        api.me.coin = 50;
        friend.coin = 80;
        // This account gives 20 of its 50 coins as a gift. It then receives 40 for a call, paid
        // from the friend's 80 coins.
        api.store.charge(api.me, friend, 20, "gift");
        api.store.charge(friend, api.me, 40, "call");

        controller = Robolectric.buildActivity(CCMMyWalletActivity.class).setup();
        CCMMyWalletActivity activity = controller.get();
        WalletRecordFragment all = (WalletRecordFragment) activity.fragments.get(0);
        await(() -> all.records.size() == 2 ? true : null);
        assertEquals("已经到底部了", all.footerText.getText().toString());
        // The later call is row 0, so the test expects the newest move first.
        assertEquals("通话", text(all, 0, R.id.record_title));
        assertEquals("+40积分", text(all, 0, R.id.record_msg));
        assertEquals("礼物", text(all, 1, R.id.record_title));

        // Page 2 lists only this account's spending, the single 20-coin gift.
        activity.viewPager.setCurrentItem(2);
        WalletRecordFragment cost = (WalletRecordFragment) activity.fragments.get(2);
        await(() -> cost.records.size() == 1 ? true : null);
        assertEquals("-20元宝", text(cost, 0, R.id.record_msg));

        activity.viewPager.setCurrentItem(3);
        // Page 3 shows the 40 earned from the call, without a sign.
        WalletRecordFragment cash = (WalletRecordFragment) activity.fragments.get(3);
        await(() -> cash.records.size() == 1 ? true : null);
        assertEquals("40积分", text(cash, 0, R.id.record_msg));

        // Nothing was recharged (no order is ever paid): the recharge tab is empty.
        activity.viewPager.setCurrentItem(4);
        WalletRecordFragment pay = (WalletRecordFragment) activity.fragments.get(4);
        // The empty layout turns visible once the load returns nothing.
        await(() -> pay.emptyLayout.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("暂无数据", pay.emptyText.getText().toString());
    }

    @Test
    public void aTabOpenedOfflineShowsItsRecordsWhenOpenedAgainOnline() throws Exception {
        ApiStore.Account friend = api.account("13800003313");
        friend.coin = 80;
        api.store.charge(friend, api.me, 40, "call");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be put back later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the wallet opens offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        controller = Robolectric.buildActivity(CCMMyWalletActivity.class).setup();
        CCMMyWalletActivity activity = controller.get();
        WalletRecordFragment all = (WalletRecordFragment) activity.fragments.get(0);
        // There is no wait here: the offline text is already set when setup returns.
        assertEquals("你的网络不好，请稍候重试", all.emptyText.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Switching to another page and back makes tab 0 load again, now online.
        activity.viewPager.setCurrentItem(1);
        activity.viewPager.setCurrentItem(0);
        await(() -> all.records.size() == 1 ? true : null);
        assertEquals(View.VISIBLE, all.recordList.getVisibility());
        // Once records exist, the list shows and the empty layout is hidden.
        assertEquals(View.GONE, all.emptyLayout.getVisibility());
        assertEquals("+40积分", text(all, 0, R.id.record_msg));
    }
}
