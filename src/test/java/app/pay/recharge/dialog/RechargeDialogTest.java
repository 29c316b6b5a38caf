package app.pay.recharge.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.apiserver.ScriptedApi.answer;
import static app.apiserver.ScriptedApi.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.apiserver.ScriptedApi;
import app.ui.dialog.MessageDialog;

import com.alipay.sdk.app.PayTask;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.WeChatResponse;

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

/** The dating screen's recharge panel: price config, order per tapped price, Alipay result, WeChat path. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private static final String PRICES = "{\"result\":1,\"msg\":\"\",\"data\":{\"rate\":10,\"first_pay\":6,"
            + "\"price_list\":[{\"price\":6,\"rebate\":2},{\"price\":30}]}}";

    private ScriptedApi api;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private RechargeDialog dialog;

    @Before
    public void setUp() throws Exception {
        api = new ScriptedApi();
        api.answers.put("/pay/pay_cfg", PRICES);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        dialog = new RechargeDialog();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        waitFor(() -> grid().getAdapter().getCount() == 2);
    }

    @After
    public void tearDown() {
        PayTask.setResultForTest(null);
        controller.pause().stop().destroy();
        api.close();
    }

    private GridView grid() {
        return dialog.getView().findViewById(R.id.recharge_grid);
    }

    @Test
    public void tappedPriceOrdersWithAlipayAndPaymentIsVerified() throws Exception {
        assertEquals(10, dialog.rate);
        assertTrue(dialog.rebates.get(0).isSelect());
        View item = grid().getAdapter().getView(0, null, grid());
        assertEquals("60元宝", ((TextView) item.findViewById(R.id.energy_number)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.discountIv).getVisibility());

        api.answers.put("/pay/alipay_trade", "{\"result\":1,\"msg\":\"\",\"data\":{\"sign\":\"s1\",\"sign_data\":\"order=1\"}}");
        grid().performItemClick(item, 0, 0);
        waitFor(() -> ShadowToast.showedToast("网络连接出错"));
        assertTrue(api.sent("/pay/alipay_trade", "coin=60", "total_fee=6", "paytype=0"));
        assertTrue(dialog.getViewModel().isActive);

        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "paid-order");
        PayTask.setResultForTest(paid);
        api.answers.put("/pay/isverify", "{\"result\":1,\"msg\":\"\"}");
        grid().performItemClick(item, 0, 0);
        waitFor(() -> ShadowToast.showedToast("支付成功"));
        waitFor(() -> api.sent("/pay/isverify", "content=paid-order"));
        waitFor(() -> "".equals(dialog.getSign()));
    }

    @Test
    public void weChatChoiceIsKeptAndItsOrderNeedsWeChatAndAnOkPrepay() throws Exception {
        dialog.getView().findViewById(R.id.wechat_recharge).performClick();
        assertEquals(1, dialog.rechargeType);
        assertEquals(1, activity.getSharedPreferences("file_settings", 0).getInt("recharge_type", 0));

        grid().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);

        WeChatPayCallback callback = new WeChatPayCallback(dialog, WeChatResponse.class);
        answer(callback, "{\"result\":1,\"msg\":\"\",\"data\":{\"return_msg\":\"FAIL\"}}");
        assertEquals(activity.getString(R.string.pay_result_signature), ShadowToast.getTextOfLatestToast());
        answer(callback, "{\"result\":1,\"msg\":\"\",\"data\":{\"return_msg\":\"OK\","
                + "\"appid\":\"a\",\"prepay_id\":\"p\",\"sign\":\"s\"}}");
        assertTrue(dialog.getViewModel().isActive);
        answer(callback, "{\"result\":0,\"msg\":\"余额不足\"}");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
