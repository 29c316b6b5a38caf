package app.ui.dialog;

import static app.apiserver.ScriptedApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.apiserver.ScriptedApi;

import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying greets when they are used up: the offer, the pay method, exchange or recharge. */
@RunWith(RobolectricTestRunner.class)
public class BuyGreetDialogTest {
    private ScriptedApi api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = new ScriptedApi();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.close();
    }

    private static String offer(boolean canExchange) {
        return "{\"result\":1,\"msg\":\"\",\"data\":{\"scorecfg\":{\"times\":\"今日剩余0次\",\"tips\":\"t\",\"price_prefix\":\"\","
                + "\"price_suffix\":\"20\",\"price_text\":\"10\",\"greet_num\":\"30\",\"button_text\":\"立即兑换\",\"change_state\":"
                + canExchange + "},\"paymethod\":[{\"type\":\"coin\",\"title\":\"元宝\",\"disable\":true},"
                + "{\"type\":\"bean\",\"title\":\"积分\"},{\"type\":\"gold\",\"title\":\"金币\"}]}}";
    }

    private BuyGreetDialog open() throws Exception {
        BuyGreetDialog dialog = new BuyGreetDialog(activity, "42");
        dialog.show();
        waitFor(() -> dialog.cfgData != null);
        return dialog;
    }

    @Test
    public void offerIsShownAndExchangingWithTheFirstOpenMethodClosesTheDialog() throws Exception {
        api.answers.put("/v1-1/greetscore/batchExchangeCfg", offer(true));
        BuyGreetDialog dialog = open();
        assertEquals("今日剩余0次", dialog.timesTv.getText().toString());
        assertEquals("30", dialog.greetNumTv.getText().toString());
        assertEquals(View.GONE, dialog.pricePrefixTv.getVisibility());
        assertEquals("bean", dialog.title);
        assertFalse(dialog.cfgData.getPaymethod().get(0).isCheck());
        assertTrue(dialog.cfgData.getPaymethod().get(1).isCheck());
        assertFalse(dialog.cfgData.getPaymethod().get(2).isCheck());

        api.answers.put("/v1-1/greetscore/batchExchange", "{\"result\":1,\"msg\":\"兑换成功\"}");
        dialog.actionLayout.performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(api.sent("/v1-1/greetscore/batchExchange", "type=bean", "touid=42"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutEnoughToExchangeTheActionOpensRecharge() throws Exception {
        api.answers.put("/v1-1/greetscore/batchExchangeCfg", offer(false));
        BuyGreetDialog dialog = open();
        dialog.actionLayout.performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCMRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("greet", next.getStringExtra("scenario"));
    }
}
