/*
 * Checks the recharge dialog screen against a signed-in test server: what a tapped amount orders,
 * which pay methods it lists, and how it answers an unpaid or paid payment. Each test opens the
 * dialog with the "recharge" intent and waits for the server's lists to load before tapping. After
 * tapping, it checks the server's order store and the account's coins.
 */
package com.melvania.velrerex.base.ui.view;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import app.apiserver.PayStore;
import com.alipay.sdk.app.PayTask;
import app.apiserver.SignedInServer;
import app.ui.dialog.MessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The recharge dialog screen (openDialog("recharge"), the calls' short-of-coins offer) against ApiServer. */
@RunWith(RobolectricTestRunner.class)
public class CCMRechargeDialogActivityTest {
    /**
     * Opened fresh for each test and closed after it, so every test starts with no orders and an
     * account with no coins.
     */
    private SignedInServer api;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003307", 1);
    }

    @After
    public void tearDown() {
        // Clears the payment answer a test set, so that a later test's payment is not taken as
        // paid.
        PayTask.setResultForTest(null);
        api.close();
    }

    @Test
    public void aTappedAmountIsOrderedAndTheUnpaidPaymentClosesTheDialog() throws Exception {
        // Written before the dialog is built, so that it takes effect when the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("file_settings", 0).edit().putInt("recharge_type", 0).commit();
        CCMRechargeDialogActivity dialog = Robolectric.buildActivity(CCMRechargeDialogActivity.class,
                CCMRechargeDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "recharge")).setup().get();
        // Tapping before the four amounts arrive from the server would hit an empty grid.
        await(() -> dialog.rebateAdapter.getCount() == 4 ? true : null);
        // Taps the grid's second amount; the server's order for it carries a fee of 30.
        dialog.rechargeGrid.performItemClick(null, 1, 1);
        // No payment answer is set here, so the payment comes back unpaid; the dialog then shows
        // this toast and finishes.
        await(() -> ShadowToast.showedToast("网络连接出错") && dialog.isFinishing() ? true : null);
        // The dialog has already finished by now, so the order it made is the only one in the
        // store.
        PayStore.Order order = api.store.pay.orders().get(0);
        assertEquals(30, order.fee);
        assertFalse(order.paid);
        assertEquals(0, api.me.coin);
    }

    @Test
    public void bothPayMethodsShowAndWeChatChosenAsksToInstallIt() throws Exception {
        CCMRechargeDialogActivity dialog = Robolectric.buildActivity(CCMRechargeDialogActivity.class,
                CCMRechargeDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "recharge")).setup().get();
        await(() -> dialog.payRadioGroup.getChildCount() == 2 ? true : null);
        RadioButton alipay = (RadioButton) dialog.payRadioGroup.getChildAt(0);
        RadioButton wechat = (RadioButton) dialog.payRadioGroup.getChildAt(1);
        assertEquals("支付宝", alipay.getText().toString());
        assertEquals("微信", wechat.getText().toString());
        // The first pay method starts out chosen.
        assertTrue(alipay.isChecked());

        wechat.performClick();
        // WeChat is not installed on the test device, so tapping an amount asks to install it
        // instead of ordering.
        dialog.rechargeGrid.performItemClick(null, 0, 0);
        MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("未安装微信,是否马上下载", ((TextView) prompt.contentLayout.getChildAt(0)).getText().toString());
        // no order is made without WeChat, and no coins
        assertTrue(api.store.pay.orders().isEmpty());
        assertEquals(0, api.me.coin);
    }

    @Test
    public void anAlipayPaidAnswerReloadsThePayMethodsWithoutDuplicatingThem() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("file_settings", 0).edit().putInt("recharge_type", 0).commit();
        CCMRechargeDialogActivity dialog = Robolectric.buildActivity(CCMRechargeDialogActivity.class,
                CCMRechargeDialogActivity.createIntent(RuntimeEnvironment.getApplication(), "recharge")).setup().get();
        // Both the pay methods and the amounts must be loaded, or the tap and the reload check
        // below would see partial lists.
        await(() -> dialog.payRadioGroup.getChildCount() == 2 && dialog.rebateAdapter.getCount() == 4 ? true : null);
        // Kept so the reload can be told apart: a reloaded list holds new button objects.
        RadioButton firstAlipay = (RadioButton) dialog.payRadioGroup.getChildAt(0);
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "paid-order");
        // The next payment returns this map, which the test expects the screen to treat as paid.
        PayTask.setResultForTest(paid);

        dialog.rechargeGrid.performItemClick(null, 1, 1);
        // the paid answer loads the pay config again
        await(() -> ShadowToast.showedToast("支付成功")
                && (dialog.payRadioGroup.getChildAt(0) != firstAlipay || dialog.payRadioGroup.getChildCount() != 2) ? true : null);
        // Once reloaded, the list still holds only two methods, in their first order: the old
        // buttons were removed, not added to.
        assertEquals(2, dialog.payRadioGroup.getChildCount());
        assertEquals("支付宝", ((RadioButton) dialog.payRadioGroup.getChildAt(0)).getText().toString());
        assertEquals("微信", ((RadioButton) dialog.payRadioGroup.getChildAt(1)).getText().toString());
    }
}
