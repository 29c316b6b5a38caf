/*
 * Opens the greet purchase dialog in a bare activity against a signed-in server and waits for its
 * catalogue config before checking anything. The first test gives the account beans only and
 * follows the payment through to the server's balance and records. The second leaves every balance
 * at its default, so the action turns into a jump to the recharge screen with its scenario extra.
 */
package app.ui.dialog;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.apiserver.SignedInServer;

import com.melvania.velrerex.my.activity.CCMRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying greets when they are used up, against ApiServer: the catalogue's offer, paying with beans, or recharge. */
@RunWith(RobolectricTestRunner.class)
public class BuyGreetDialogTest {
    private SignedInServer api;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003305", 1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        api.close();
    }

    private BuyGreetDialog open() throws Exception {
        // open returns only once cfgData has arrived from the server, since the price, greet count
        // and pay methods are all read from it.
        BuyGreetDialog dialog = new BuyGreetDialog(activity, "42");
        dialog.show();
        await(() -> dialog.cfgData != null ? true : null);
        return dialog;
    }

    @Test
    public void theOfferIsPaidWithTheFirstBalanceThatCoversIt() throws Exception {
        // Set before opening, so the balance is already in place when the dialog asks the server.
        api.me.bean = 50;
        BuyGreetDialog dialog = open();
        assertEquals("30", dialog.greetNumTv.getText().toString());
        assertEquals("20", dialog.priceTv.getText().toString());
        // Coins (none) can't pay; beans can, and are chosen.
        assertTrue(dialog.cfgData.getPaymethod().get(0).isDisable());
        assertTrue(dialog.cfgData.getPaymethod().get(1).isCheck());
        assertEquals("bean", dialog.title);

        dialog.actionLayout.performClick();
        await(() -> !dialog.isShowing() ? true : null);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 50 beans minus the offer's price of 20 leaves 30.
        assertEquals(30, api.me.bean);
        // The server keeps the purchase as a record of kind greet for this account.
        assertEquals("greet", api.store.records(api.me).get(0).kind);
    }

    @Test
    public void withoutEnoughToPayTheActionOpensRecharge() throws Exception {
        BuyGreetDialog dialog = open();
        assertEquals("去充值", dialog.actionTv.getText().toString());
        dialog.actionLayout.performClick();
        // No wait is needed here: the dialog closes and starts the recharge screen within the
        // click itself.
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCMRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen is started with scenario greet.
        assertEquals("greet", next.getStringExtra("scenario"));
    }
}
