package com.melvania.velrerex.biz.live.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.apiserver.SignedInServer;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The consumption, star and coupon lists open with their tab line sized under the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionListsTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003306", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    @Test
    public void eachListOpensWithItsTabLine() {
        Class<?>[] screens = {CCMUserConsumPtionActivity.class, CCMUserConsumStarActivity.class, CCMUserGoldCouponActivity.class};
        for (Class<?> screen : screens) {
            Activity list = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            TextView tabLine = list.findViewById(R.id.usercenter_tab_line);
            assertTrue(screen.getSimpleName(), tabLine.getLayoutParams().width > 0);
        }
        CCMUserConsumPtionActivity consumption = Robolectric.buildActivity(CCMUserConsumPtionActivity.class).setup().get();
        assertEquals(2, consumption.viewPager.getAdapter().getCount());
        CCMFashionUserGoldCouponActivity fashion = Robolectric.buildActivity(CCMFashionUserGoldCouponActivity.class).setup().get();
        assertTrue(fashion.viewPager.getAdapter().getCount() > 0);
    }
}
