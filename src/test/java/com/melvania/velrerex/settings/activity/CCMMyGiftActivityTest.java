/*
 * Runs the my-gift screen against a local ApiServer. A second account with coins sends the
 * signed-in user two of gift 11 over the HTTP API, and then the screen is built and checked. The
 * received tab must list that one gift with the sender's nickname and count. A tap on the sent tab
 * must move the pager to page 1 and recolour both tabs, and the back button must finish with
 * RESULT_OK. setUp starts the server before pointApp, and tearDown stops it and clears the
 * signed-in flag so later tests start signed out.
 */
package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.mygift.MyGiftListsTest;
import app.mygift.ReceivedGiftFragment;
import app.mygift.SentGiftFragment;
import app.state.SessionState;

import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings, my gifts: the screen opens on the received tab, a tab tap pages to sent, back returns OK. */
@RunWith(RobolectricTestRunner.class)
public class CCMMyGiftActivityTest {
    private final ApiServer api = new ApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void tearDown() {
        api.stop();
        SessionState.getInstance().signedIn = false;
    }

    @Test
    public void opensOnReceivedGiftsSwitchesToSentAndBackReturnsOk() throws Exception {
        ApiStore store = api.store();
        ApiStore.Account me = store.loginWithCode("13800003501", store.sendCode("13800003501")).account;
        ApiStore.Account fan = store.loginWithCode("13800003502", store.sendCode("13800003502")).account;
        fan.coin = 100;
        MyGiftListsTest.post(api, fan, "/social/gift/send", "touid=" + me.uid + "&giftId=11&giftNum=2");
        // The screen sees the user as signed in through SessionState, filled here by hand with the
        // uid and token that loginWithCode gave me; it is filled only after the gift post, which
        // goes out as the fan.
        SessionState.getInstance().uid = me.uid;
        SessionState.getInstance().token = me.token;
        SessionState.getInstance().signedIn = true;

        ActivityController<CCMMyGiftActivity> controller = Robolectric.buildActivity(CCMMyGiftActivity.class).setup();
        CCMMyGiftActivity activity = controller.get();
        // Idling the main looper runs the work that setup posted, such as fragment transactions,
        // before the isAdded checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.my_gift), activity.titleView.getText().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.fragments.get(0) instanceof ReceivedGiftFragment);
        assertTrue(activity.fragments.get(0).isAdded());
        ReceivedGiftFragment received = (ReceivedGiftFragment) activity.fragments.get(0);
        // The list fills only after the server has answered, so the test waits for exactly one row
        // before reading its nickname and count.
        Screens.await(() -> received.gifts.size() == 1 ? true : null);
        assertEquals(fan.nickname, received.gifts.get(0).getNickname());
        assertEquals(2, received.gifts.get(0).getGift_num());

        activity.sendTab.performClick();
        // Idled again so any work the tab click posted is done before the pager, currentTab and
        // colour asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.currentTab);
        assertTrue(activity.fragments.get(1) instanceof SentGiftFragment);
        assertTrue(activity.fragments.get(1).isAdded());
        assertEquals(activity.getResources().getColor(R.color.black), activity.sendTab.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.gray_99), activity.getTab.getCurrentTextColor());

        activity.backLayout.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Ending the lifecycle here lets the activity run its pause, stop and destroy handling
        // before tearDown stops the server.
        controller.pause().stop().destroy();
    }
}
