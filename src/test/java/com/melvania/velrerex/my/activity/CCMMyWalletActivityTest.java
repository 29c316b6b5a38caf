package com.melvania.velrerex.my.activity;

import static app.apiserver.ScriptedApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.apiserver.ScriptedApi;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import app.ui.dialog.MessageDialog;
import app.ui.misc.WalletRecordFragment;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My wallet: balances, the record tabs, the way to recharge and the exchange check. */
@RunWith(RobolectricTestRunner.class)
public class CCMMyWalletActivityTest {
    private ActivityController<CCMMyWalletActivity> controller;

    @After
    public void tearDown() {
        SessionState.getInstance().enabled = false;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private CCMMyWalletActivity open() {
        controller = Robolectric.buildActivity(CCMMyWalletActivity.class).setup();
        return controller.get();
    }

    @Test
    public void openingShowsTheSignedInUsersBalancesAndTheRecordTabs() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        try {
            ApiStore store = server.store();
            ApiStore.Account me = store.loginWithCode("13800000002", store.sendCode("13800000002")).account;
            me.bean = 300;
            me.gold = 7;
            SessionState session = SessionState.getInstance();
            session.count = me.uid;
            session.desc = me.token;
            session.enabled = true;
            // Neither state 1 (men, who see coins) nor a state left by an earlier login.
            session.state = 0;

            CCMMyWalletActivity activity = open();
            waitFor(() -> "300".equals(activity.energyOrBeanNumView.getText().toString()));
            assertEquals("7", activity.goldNumView.getText().toString());
            assertEquals("积分", activity.energyOrBeanView.getText().toString());
            assertEquals(5, activity.pagerAdapter.getCount());
            // The first tab asks for its records; this API has none to give and the list shows the network page.
            WalletRecordFragment all = (WalletRecordFragment) activity.fragments.get(0);
            waitFor(() -> all.loaded);
            assertEquals("你的网络不好，请稍候重试", all.emptyText.getText().toString());

            activity.rechargeView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(CCMRechargeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("wallet", next.getStringExtra("scenario"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void exchangeNeedsAPassedRealNameCheck() throws Exception {
        try (ScriptedApi api = new ScriptedApi()) {
            CCMMyWalletActivity activity = open();
            api.answers.put("/withdraw/check_convert", "{\"result\":-10009,\"msg\":\"\"}");
            activity.exchangeView.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            MessageDialog verify = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals("去认证", verify.positiveButton.getText().toString());
            verify.dismiss();

            api.answers.put("/withdraw/check_convert", "{\"result\":-10050,\"msg\":\"\"}");
            activity.exchangeView.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != verify && ShadowDialog.getLatestDialog() instanceof MessageDialog);
            Dialog review = ShadowDialog.getLatestDialog();
            assertEquals("确定", ((MessageDialog) review).positiveButton.getText().toString());
            review.dismiss();

            api.answers.put("/withdraw/check_convert", "{\"result\":0,\"msg\":\"暂不可兑换\"}");
            activity.exchangeView.performClick();
            waitFor(() -> "暂不可兑换".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
