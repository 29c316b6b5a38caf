package com.melvania.velrerex.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.apiserver.ScriptedApi.answer;
import static app.apiserver.ScriptedApi.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apiserver.ApiServer;
import app.apiserver.ScriptedApi;
import app.ui.dialog.MessageDialog;
import app.velrerex.my.ui.AlipayResponseHandler;
import app.velrerex.my.ui.RechargeInitCallback;
import app.velrerex.my.ui.RechargePayClickListener;
import app.velrerex.my.ui.WeChatPayHandler;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.AlipayResponse;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;
import com.melvania.velrerex.biz.anim.big.InitCfgResponse;

import java.util.HashMap;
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

/** The recharge screen: wallet balance, price list, amount choice, Alipay/WeChat order and result. */
@RunWith(RobolectricTestRunner.class)
public class CCMRechargeActivityTest {
    private static final String PRICES = "{\"result\":1,\"msg\":\"\",\"data\":{\"is_show_exchange_coin\":false,"
            + "\"rate\":10,\"first_pay\":30,\"price_list\":[{\"price\":6},{\"price\":30,\"tips\":\"hot\"},"
            + "{\"price\":98,\"price_coin\":1200}]}}";

    private ApiServer server;
    private ActivityController<CCMRechargeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        server.start();
        server.pointApp();
        ScriptedApi.keepDeviceId();
    }

    @After
    public void tearDown() {
        PayTask.setResultForTest(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private CCMRechargeActivity open() {
        controller = Robolectric.buildActivity(CCMRechargeActivity.class).setup();
        return controller.get();
    }

    @Test
    public void openingShowsBalanceAndPricesAndAnAlipayOrderRunsToUnpaidAndPaidResults() throws Exception {
        try (ScriptedApi api = new ScriptedApi()) {
            api.answers.put("/user/wallet", "{\"result\":1,\"msg\":\"\",\"data\":{\"coin\":520,\"bean\":3}}");
            api.answers.put("/pay/pay_cfg", PRICES);
            CCMRechargeActivity activity = open();
            waitFor(() -> "520".equals(activity.myEnergyNumTv.getText().toString()) && activity.rebates.size() == 3);

            assertEquals(View.GONE, activity.topRightLayout.getVisibility());
            assertEquals(3, activity.rechargeGrid.getAdapter().getCount());
            assertEquals(1, activity.pendingCoin);
            View first = activity.rebateAdapter.getView(0, null, activity.rechargeGrid);
            assertEquals("60元宝", ((TextView) first.findViewById(R.id.energy_number)).getText().toString());
            assertEquals(View.GONE, first.findViewById(R.id.energy_tips).getVisibility());
            View third = activity.rebateAdapter.getView(2, null, activity.rechargeGrid);
            assertEquals("1200元宝", ((TextView) third.findViewById(R.id.energy_number)).getText().toString());

            activity.rechargeGrid.performItemClick(third, 2, 2);
            assertFalse(activity.rebates.get(1).isSelect());
            assertTrue(activity.rebates.get(2).isSelect());

            // The order: the server's signed order goes to Alipay, which answers unpaid.
            String order = "{\"result\":1,\"msg\":\"\",\"data\":{\"sign\":\"s1\",\"sign_data\":\"order=1\"}}";
            api.answers.put("/pay/alipay_trade", order);
            activity.payNowText.performClick();
            waitFor(() -> ShadowToast.showedToast("网络连接出错"));
            assertTrue(api.sent("/pay/alipay_trade", "total_fee=98", "paytype=0"));
            assertEquals("s1", activity.sign);

            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            paid.put("result", "paid-order");
            PayTask.setResultForTest(paid);
            api.answers.put("/pay/isverify", "{\"result\":1,\"msg\":\"\"}");
            answer(new AlipayResponseHandler(activity, AlipayResponse.class), order);
            waitFor(() -> ShadowToast.showedToast("支付成功"));
            waitFor(() -> api.sent("/pay/isverify", "content=paid-order") && "".equals(activity.sign));

            answer(new AlipayResponseHandler(activity, AlipayResponse.class), "{\"result\":0,\"msg\":\"下单失败\"}");
            assertEquals("下单失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void payNeedsAnAmountAndTheAgreementAndWeChatNeedsItsAppAndAnOkPrepay() throws Exception {
        CCMRechargeActivity activity = open();
        RechargePayClickListener pay = new RechargePayClickListener(activity);
        pay.accept(activity.payNowText);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        answer(new RechargeInitCallback(activity, InitCfgResponse.class), PRICES);
        activity.agreementCheckBox.setChecked(false);
        pay.accept(activity.payNowText);
        assertEquals("请阅读《用户充值协议》并勾选", ShadowToast.getTextOfLatestToast());

        activity.agreementCheckBox.setChecked(true);
        activity.payRadioGroup.check(R.id.wechatRb);
        assertEquals(1, activity.rechargeType);
        pay.accept(activity.payNowText);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        answer(new WeChatPayHandler(activity, WeChatResponse.class),
                "{\"result\":1,\"msg\":\"\",\"data\":{\"return_msg\":\"FAIL\"}}");
        assertEquals(activity.getString(R.string.pay_result_signature), ShadowToast.getTextOfLatestToast());
        answer(new WeChatPayHandler(activity, WeChatResponse.class), "{\"result\":1,\"msg\":\"\"}");
        assertEquals("服务器请求错误", ShadowToast.getTextOfLatestToast());
    }
}
