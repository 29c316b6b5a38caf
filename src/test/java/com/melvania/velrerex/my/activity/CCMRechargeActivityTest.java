/*
 * Opens the recharge screen against a signed-in test server that holds 520 coins, and checks its
 * payment paths. open() waits for that balance and for the four catalogue amounts, so every test
 * starts from a loaded screen. The Alipay test sets PayTask's canned result, and tearDown clears
 * it so that later tests get no payment reporting success. Orders, balances and records are read
 * back from api.store, to show what the server kept and not only what the screen shows.
 */
package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melvania.velrerex.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.apiserver.ApiStore;
import app.apiserver.PayStore;
import app.apiserver.SignedInServer;
import app.chat.ui.ConvertBeanDialog;
import app.ui.dialog.MessageDialog;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge screen against ApiServer: the catalogue's amounts, orders that stay unpaid, WeChat, the exchange. */
@RunWith(RobolectricTestRunner.class)
public class CCMRechargeActivityTest {
    private SignedInServer api;
    private ActivityController<CCMRechargeActivity> controller;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003301", 1);
        api.me.coin = 520;
    }

    @After
    public void tearDown() {
        PayTask.setResultForTest(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        api.close();
    }

    private CCMRechargeActivity open() throws Exception {
        controller = Robolectric.buildActivity(CCMRechargeActivity.class).setup();
        CCMRechargeActivity activity = controller.get();
        await(() -> "520".equals(activity.myEnergyNumTv.getText().toString()) && activity.rebates.size() == 4 ? true : null);
        return activity;
    }

    @Test
    public void anAlipayRechargeMakesAnOrderThatStaysUnpaidAndTheBalanceUnchanged() throws Exception {
        CCMRechargeActivity activity = open();
        // The first amount is chosen; each shows the coins it buys.
        assertEquals(0, activity.pendingCoin);
        // Row 2 of the catalogue offers 980 coins; the order made from it carries a fee of 98.
        View third = activity.rebateAdapter.getView(2, null, activity.rechargeGrid);
        assertEquals("980元宝", ((TextView) third.findViewById(R.id.energy_number)).getText().toString());
        activity.rechargeGrid.performItemClick(third, 2, 2);
        assertTrue(activity.rebates.get(2).isSelect());

        activity.payNowText.performClick();
        // Alipay is not reachable from here: the payment ends unpaid.
        await(() -> ShadowToast.showedToast("网络连接出错") ? true : null);
        // The failed payment still left one order on the server, unpaid, and the screen holds that
        // order's sign.
        List<PayStore.Order> orders = api.store.pay.orders();
        assertEquals(1, orders.size());
        assertEquals(98, orders.get(0).fee);
        assertEquals("alipay", orders.get(0).channel);
        assertFalse(orders.get(0).paid);
        assertEquals(orders.get(0).sign, activity.sign);

        // Even an Alipay app that says "paid" makes no coins: the server finds the order unpaid.
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "paid-order");
        PayTask.setResultForTest(paid);
        Thread.sleep(1100); // the pay button takes one tap a second
        activity.payNowText.performClick();
        // The client shows its success toast, makes a second order and clears sign to the empty
        // string. Yet the balance stays 520 and no record is written.
        await(() -> ShadowToast.showedToast("支付成功") && api.store.pay.orders().size() == 2 && "".equals(activity.sign) ? true : null);
        assertEquals(520, api.me.coin);
        await(() -> "520".equals(activity.myEnergyNumTv.getText().toString()) ? true : null);
        assertTrue(api.store.records(api.me).isEmpty());
    }

    @Test
    public void payNeedsTheAgreementAndWeChatWithoutItsAppAsksToInstallIt() throws Exception {
        CCMRechargeActivity activity = open();
        // With the agreement unticked, pay is refused by a toast.
        activity.agreementCheckBox.setChecked(false);
        activity.payNowText.performClick();
        assertEquals("请阅读《用户充值协议》并勾选", ShadowToast.getTextOfLatestToast());

        activity.agreementCheckBox.setChecked(true);
        activity.payRadioGroup.check(R.id.wechatRb);
        assertEquals(1, activity.rechargeType);
        Thread.sleep(1100); // the pay button takes one tap a second
        activity.payNowText.performClick();
        // Running the main looper's queued work lets the install dialog be shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog install = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        assertTrue(hasText(install.getWindow().getDecorView(), "未安装微信,是否马上下载"));
        // No order exists, because the missing app is caught before the server is asked.
        assertTrue(api.store.pay.orders().isEmpty());
    }

    @Test
    public void beansAreExchangedForCoinsAtTheCataloguesRate() throws Exception {
        api.me.bean = 300;
        CCMRechargeActivity activity = open();
        assertEquals(View.VISIBLE, activity.topRightLayout.getVisibility());
        activity.topRightLayout.performClick();
        // The exchange dialog is polled for until it exists and is showing.
        await(() -> activity.exchangeDialog != null && activity.exchangeDialog.isShowing() ? true : null);
        ConvertBeanDialog dialog = activity.exchangeDialog;
        assertEquals("300", dialog.loveBeanView.getText().toString());
        dialog.numInput.setText("100");
        // The preview follows the typed number at ten beans per coin, so 100 beans give 10 coins.
        assertEquals("可兑换10元宝", dialog.convertibleView.getText().toString());

        dialog.submitView.performClick();
        await(() -> ShadowToast.showedToast("兑换成功") ? true : null);
        // After the exchange, coins are 520 + 10 = 530 and beans are 300 - 100 = 200. One record
        // is written, of kind exchange, with +10 coins and -100 beans.
        assertEquals("530", activity.myEnergyNumTv.getText().toString());
        assertEquals(530, api.me.coin);
        assertEquals(200, api.me.bean);
        ApiStore.Record record = api.store.records(api.me).get(0);
        assertEquals("exchange", record.kind);
        assertEquals(10, record.coin);
        assertEquals(-100, record.bean);
    }

    @Test
    public void aPointCountTooLongForAnIntHidesThePreview() throws Exception {
        api.me.bean = 300;
        CCMRechargeActivity activity = open();
        activity.topRightLayout.performClick();
        await(() -> activity.exchangeDialog != null && activity.exchangeDialog.isShowing() ? true : null);
        ConvertBeanDialog dialog = activity.exchangeDialog;
        dialog.numInput.setText("100");
        assertEquals(View.VISIBLE, dialog.convertibleView.getVisibility());

        // Eleven digits is above Integer.MAX_VALUE, 2147483647, so the number can't be read as an
        // int. The preview goes invisible and the dialog stays open.
        dialog.numInput.setText("12345678901");
        assertEquals(View.INVISIBLE, dialog.convertibleView.getVisibility());
        assertTrue(dialog.isShowing());
    }

    /**
     * Searches the view and then, depth first, every child for a TextView whose whole text equals
     * the given one. It returns true at the first match and false when nothing matches.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
