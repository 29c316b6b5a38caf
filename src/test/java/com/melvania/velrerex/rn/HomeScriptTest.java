/*
 * Exercises what the home's script starts through ApiModule against a signed-in server: a prompt,
 * a recharge, the customer service page, the invite share, an ID card upload, an auto-reply upload
 * and the update check. setUp signs in an account with SignedInServer, sets up a CCMHomeActivity
 * and resumes a fresh ReactApplicationContext on it, so the module has a current activity to show
 * dialogs and start screens from; tearDown closes the server. Results are read from promises, from
 * Screens.nextActivity, from dialog and toast shadows, and from api.store and api.me on the server
 * side. The lambdas passed to await return null until their condition holds.
 */
package com.melvania.velrerex.rn;

import static com.melvania.velrerex.Screens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.h5.CCMKeFuActivity;
import com.melvania.velrerex.utils.PayUntils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.apiserver.PayStore;
import app.apiserver.SignedInServer;
import app.ui.misc.ShareDialog;

/** What the home's script starts through the native modules, against ApiServer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScriptTest {
    private SignedInServer api;
    private CCMHomeActivity home;
    private ApiModule module;

    @Before
    public void setUp() throws Exception {
        // This account is the one signed in for every test, and api.me is read in the checks.
        api = new SignedInServer("13800002601", 1);
        home = Robolectric.buildActivity(CCMHomeActivity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resuming the host makes home the context's current activity, which the module's dialogs
        // and page starts need.
        react.onHostResume(home);
        module = new ApiModule(react);
    }

    @After
    public void tearDown() {
        api.close();
    }

    @Test
    public void theRealNamePromptOpensTheVerifyRouteWithItsParams() throws Exception {
        module.openDialog("realnameAuth", "先实名", new PromiseImpl());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Confirming the prompt opens RNActivity, whose root view runs the verifyTab module with
        // scene set to "normal".
        prompt.findViewById(R.id.dialog_ok).performClick();

        RNActivity page = (RNActivity) Screens.nextActivity();
        assertEquals("verifyTab", page.delegate.reactDelegate.mReactRootView.getJSModuleName());
        assertEquals("normal", page.delegate.reactDelegate.mReactRootView.getAppProperties().getString("scene"));
    }

    @Test
    public void aScriptRechargeOrdersTheAmountAndSettlesUnpaid() throws Exception {
        // The flag is held on the companion and outlives each test, so it is cleared before
        // recharging.
        PayUntils.Companion.setPaying(false);
        PromiseImpl pay = new PromiseImpl();
        module.StartRecharge(PayUntils.TYPE_ALIPAY, 30, 10, "wallet", null, pay);
        await(() -> pay.isSettled() ? true : null);

        // The promise resolves with a map whose code is 6002 rather than rejecting. The server
        // holds an order of fee 30 that is not paid, and the coin balance stays 0.
        assertEquals(6002, ((ReadableMap) pay.getValue()).getInt("code"));
        PayStore.Order order = api.store.pay.orders().get(0);
        assertEquals(30, order.fee);
        assertFalse(order.paid);
        assertEquals(0, api.me.coin);
        // A second call with the same arguments also settles with 6002, so an unpaid first attempt
        // does not block the next one.
        PromiseImpl again = new PromiseImpl();
        module.StartRecharge(PayUntils.TYPE_ALIPAY, 30, 10, "wallet", null, again);
        await(() -> again.isSettled() ? true : null);
        assertEquals(6002, ((ReadableMap) again.getValue()).getInt("code"));
    }

    @Test
    public void customerServiceOpensThePageTheServerNames() throws Exception {
        // The page URL comes from the server store, not from the app.
        api.store.customServicePage = "https://kefu.test/chat";
        module.gotoCustomerService("mine");

        CCMKeFuActivity page = (CCMKeFuActivity) Screens.nextActivity();
        assertEquals("https://kefu.test/chat?isfrom=mine&uid=" + api.me.uid,
                shadowOf((WebView) page.findViewById(R.id.webviewabout)).getLastLoadedUrl());
        assertEquals("咨询客服", ((TextView) page.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void theInviteShareOffersTheCallersLinkWithTheStoredCard() throws Exception {
        api.store.putConfig("invite_url", "https://invite.test/a");
        api.store.inviteCard.put("title", "一起来聊");
        module.jumpPage("invite_share", null);
        // The share dialog appears only after the config and card are fetched, so the test waits
        // until the latest dialog is a ShareDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog ? true : null);

        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // The share URL is the invite URL plus ?uid= and the caller's uid, and the stored card
        // title becomes the QQ share title.
        assertEquals("https://invite.test/a?uid=" + api.me.uid, share.invitation.getShareUrl());
        assertEquals("一起来聊", share.invitation.getShareCfg().getQq().getTitle());
    }

    @Test
    public void anIdCardPictureIsKeptForItsSideAndPutsTheRealNameCheckInReview() throws Exception {
        File picture = File.createTempFile("idcard", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PromiseImpl upload = new PromiseImpl();
        module.uploadIDCardImage("file://" + picture.getPath(), "front", upload);
        await(() -> upload.isSettled() ? true : null);

        assertEquals(true, upload.getValue());
        String url = api.me.idCards.get("front");
        // The file key is the stored URL's path from "/files/" on, and its bytes must equal the
        // three bytes written. The check state then reads 1.
        assertArrayEquals(new byte[]{1, 2, 3}, api.store.file(url.substring(url.indexOf("/files/"))));
        assertEquals(1, api.me.realNameState);
    }

    @Test
    public void aRecordedAutoReplyIsKeptWithItsDuration() throws Exception {
        File record = File.createTempFile("reply", ".wav");
        Files.write(record.toPath(), new byte[]{4, 5});
        PromiseImpl save = new PromiseImpl();
        module.uploadRecord("3000", record.getPath(), save);
        await(() -> save.isSettled() ? true : null);

        assertEquals(true, save.getValue());
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("3000", api.me.autoReplyDuration);
        assertArrayEquals(new byte[]{4, 5}, api.store.file(api.me.autoReplyUrl.substring(api.me.autoReplyUrl.indexOf("/files/"))));
    }

    @Test
    public void theUpdateCheckOffersAStoredNewerReleaseAndOtherwiseSaysTheAppIsCurrent() throws Exception {
        module.detectUpdate();
        // With no release stored, the check only shows a toast.
        await(() -> ShadowToast.showedToast("当前已是最新版本") ? true : null);

        api.store.release.put("newestVersion", "2.1.0");
        api.store.release.put("updateType", 2);
        api.store.release.put("updateMessage", "修复问题");
        api.store.release.put("updateUrl", "https://down.test/app.apk");
        // After newer release fields are stored, the same call shows an UpdateDialog.
        module.detectUpdate();
        await(() -> ShadowDialog.getLatestDialog() instanceof app.res.ids.UpdateDialog ? true : null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
