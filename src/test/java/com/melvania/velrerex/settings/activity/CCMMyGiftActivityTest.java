package com.melvania.velrerex.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.live.CapturedRequests;
import app.mygift.ReceivedGiftFragment;
import app.mygift.SentGiftFragment;

import com.melvania.velrerex.R;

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
    private CapturedRequests api;

    @Before
    public void setUp() {
        api = CapturedRequests.install();
    }

    @After
    public void tearDown() {
        api.close();
    }

    @Test
    public void opensOnReceivedGiftsSwitchesToSentAndBackReturnsOk() {
        ActivityController<CCMMyGiftActivity> controller = Robolectric.buildActivity(CCMMyGiftActivity.class).setup();
        CCMMyGiftActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.my_gift), activity.titleView.getText().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.fragments.get(0) instanceof ReceivedGiftFragment);
        assertTrue(activity.fragments.get(0).isAdded());
        api.last("/account/charge_gift", "type=1");

        activity.sendTab.performClick();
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
        controller.pause().stop().destroy();
    }
}
