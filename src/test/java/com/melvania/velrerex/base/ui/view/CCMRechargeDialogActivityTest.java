package com.melvania.velrerex.base.ui.view;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.apiserver.PayStore;
import app.apiserver.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The recharge dialog screen (openDialog("recharge"), the calls' short-of-coins offer) against ApiServer. */
@RunWith(RobolectricTestRunner.class)
public class CCMRechargeDialogActivityTest {
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003307", 1);
    }

    @After
    public void tearDown() {
        api.close();
    }

    @Test
    public void aTappedAmountIsOrderedAndTheUnpaidPaymentClosesTheDialog() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("file_settings", 0).edit().putInt("recharge_type", 0).commit();
        CCMRechargeDialogActivity dialog = Robolectric.buildActivity(CCMRechargeDialogActivity.class,
                CCMRechargeDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "recharge")).setup().get();
        await(() -> dialog.rebateAdapter.getCount() == 4 ? true : null);
        dialog.rechargeGrid.performItemClick(null, 1, 1);
        await(() -> ShadowToast.showedToast("网络连接出错") && dialog.isFinishing() ? true : null);
        PayStore.Order order = api.store.pay.orders().get(0);
        assertEquals(30, order.fee);
        assertFalse(order.paid);
        assertEquals(0, api.me.coin);
    }
}
