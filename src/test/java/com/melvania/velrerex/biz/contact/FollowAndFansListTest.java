package com.melvania.velrerex.biz.contact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.apiserver.ApiServer;
import app.follow.fragment.FansFragment;
import app.res.ids.AppInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The follow/fans screen: its tabs and the fans list's request to the API. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndFansListTest {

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

    @Test
    public void theFansTabOpensAndAFailedListRequestShowsTheNetworkErrorView() throws Exception {
        Intent i = new Intent().putExtra("fans", "3");
        CCMFollowAndFansListActivity a = Robolectric.buildActivity(CCMFollowAndFansListActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.viewPager.getCurrentItem());

        FansFragment fans = (FansFragment) a.fragments.get(2);
        long end = System.currentTimeMillis() + 10000;
        while (fans.emptyView.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fans.emptyView.getVisibility());
        assertEquals("你的网络不好，请稍候重试", fans.emptyText.getText().toString());
        assertEquals(View.GONE, fans.friendsList.getVisibility());
    }
}
