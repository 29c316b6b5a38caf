/*
 * Drives the recharge fragment inside a bare AppCompatActivity against a signed-in local
 * ApiServer. It reads the fragment's grid, fields and view model directly. setUp attaches the
 * fragment synchronously and waits for the server's amounts to fill the grid before any test runs.
 * Each test then taps the grid and checks both what the screen shows and what the server's pay
 * store recorded. tearDown takes the activity through the end of its life and then closes the
 * server.
 */
package app.pay.recharge.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.melvania.velrerex.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.apiserver.PayStore;
import app.apiserver.SignedInServer;
import app.ui.dialog.MessageDialog;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge panel of the dating and call screens against ApiServer: amounts, an order per tapped amount, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private SignedInServer api;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private RechargeDialog dialog;

    @Before
    public void setUp() throws Exception {
        api = new SignedInServer("13800003304", 1);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        dialog = new RechargeDialog();
        // commitNow attaches the fragment at once, so grid() can find its view right after this
        // line. The amounts arrive later over HTTP, which is why setUp waits for four adapter
        // items.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        await(() -> grid().getAdapter().getCount() == 4 ? true : null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        api.close();
    }

    private GridView grid() {
        return dialog.getView().findViewById(R.id.recharge_grid);
    }

    @Test
    public void aTappedAmountIsOrderedWithAlipayAndStaysUnpaid() throws Exception {
        assertEquals(10, dialog.rate);
        assertTrue(dialog.rebates.get(0).isSelect());
        // Position 3 is the last of the four loaded amounts. getView builds a fresh row, so its
        // texts can be read without scrolling the grid.
        View item = grid().getAdapter().getView(3, null, grid());
        assertEquals("3180元宝", ((TextView) item.findViewById(R.id.energy_number)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.discountIv).getVisibility());

        // The tap places an order on the server. The test then waits for the failure toast rather
        // than for any payment result.
        grid().performItemClick(item, 3, 3);
        await(() -> ShadowToast.showedToast("网络连接出错") ? true : null);
        assertTrue(dialog.getViewModel().isActive);
        PayStore.Order order = api.store.pay.orders().get(0);
        assertEquals(298, order.fee);
        assertEquals(3180, order.coin);
        assertFalse(order.paid);
        // The order stays unpaid, so the account's coin balance is still 0.
        assertEquals(0, api.me.coin);
    }

    @Test
    public void weChatIsKeptAsTheChoiceAndWithoutItsAppAsksToInstallIt() throws Exception {
        dialog.getView().findViewById(R.id.wechat_recharge).performClick();
        assertEquals(1, dialog.rechargeType);
        // getInt defaults to 0 here, so reading 1 proves the choice was written to preferences and
        // not just held in the field.
        assertEquals(1, activity.getSharedPreferences("file_settings", 0).getInt("recharge_type", 0));

        grid().performItemClick(null, 1, 1);
        // Idling runs whatever the tap posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No order is placed when the install prompt shows instead of a payment.
        assertTrue(api.store.pay.orders().isEmpty());
    }
}
