/*
 * Opens the wallet screen against a signed-in test server and checks what it shows and where its
 * buttons lead. Each test sets fields on api.me, or charges through api.store, before the screen
 * reads them. open() keeps the controller so that tearDown can run the activity through pause,
 * stop and destroy before the server closes. The exchange test changes realNameState between taps
 * on the same open screen, so each tap meets the server's current state.
 */
package com.melvania.velrerex.my.activity;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.apiserver.ApiStore;
import app.apiserver.SignedInServer;
import app.ui.dialog.MessageDialog;
import app.ui.misc.WalletRecordFragment;

import com.melvania.velrerex.R;
import com.melvania.velrerex.rn.RNActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My wallet against ApiServer: balances, the records of a gift sent, the way to recharge, the exchange check. */
@RunWith(RobolectricTestRunner.class)
public class CCMMyWalletActivityTest {
    private SignedInServer api;
    private ActivityController<CCMMyWalletActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Neither state 1 (men, who see coins) nor a state left by an earlier login.
        api = new SignedInServer("13800003302", 0);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        api.close();
    }

    private CCMMyWalletActivity open() {
        controller = Robolectric.buildActivity(CCMMyWalletActivity.class).setup();
        return controller.get();
    }

    @Test
    public void theWalletShowsTheBalancesAndTheRecordsOfAGiftSent() throws Exception {
        api.me.coin = 100;
        api.me.bean = 300;
        api.me.gold = 7;
        ApiStore.Account friend = api.account("13800003312");
        // A gift to a friend, as the gift area charges it.
        api.store.charge(api.me, friend, 30, "gift");

        CCMMyWalletActivity activity = open();
        // energyOrBeanNumView shows the bean count, 300, not the 100 coins. Waiting for it means
        // the balance answer has arrived before the other fields are read.
        await(() -> "300".equals(activity.energyOrBeanNumView.getText().toString()) ? true : null);
        assertEquals("7", activity.goldNumView.getText().toString());
        assertEquals("积分", activity.energyOrBeanView.getText().toString());
        assertEquals(5, activity.pagerAdapter.getCount());
        WalletRecordFragment all = (WalletRecordFragment) activity.fragments.get(0);
        await(() -> all.records.size() == 1 ? true : null);
        // The record's row is read at adapter position 1, although records holds a single entry.
        android.view.View row = all.recordList.getAdapter().getView(1, null, all.recordList);
        assertEquals("礼物", ((TextView) row.findViewById(R.id.record_title)).getText().toString());
        // The 30 charged for the gift shows as a minus, -30, on the sender's side.
        assertEquals("-30元宝", ((TextView) row.findViewById(R.id.record_msg)).getText().toString());

        activity.rechargeView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCMRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wallet", next.getStringExtra("scenario"));
    }

    @Test
    public void exchangeNeedsAPassedRealNameCheck() throws Exception {
        CCMMyWalletActivity activity = open();
        activity.exchangeView.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog ? true : null);
        MessageDialog verify = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("去认证", verify.positiveButton.getText().toString());
        verify.dismiss();

        api.me.realNameState = 1;
        activity.exchangeView.performClick();
        // The dismissed first dialog can still be the latest one, so the wait also requires a
        // different dialog.
        await(() -> ShadowDialog.getLatestDialog() != verify && ShadowDialog.getLatestDialog() instanceof MessageDialog ? true : null);
        MessageDialog review = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", review.positiveButton.getText().toString());
        review.dismiss();

        api.me.realNameState = 2;
        activity.exchangeView.performClick();
        // State 2 gives no dialog and starts the withdraw screen instead; the start may follow the
        // check's answer, so it is polled for.
        Intent withdraw = waitForNext(activity);
        assertEquals(RNActivity.class.getName(), withdraw.getComponent().getClassName());
    }

    /**
     * Polls until the activity has started something and returns that intent. The one-element
     * array lets the lambda hand the intent out, since a lambda can't assign a local variable.
     */
    private static Intent waitForNext(CCMMyWalletActivity activity) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null ? true : null);
        return next[0];
    }
}
