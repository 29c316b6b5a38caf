/*
 * Binds a phone number to a signed-in account through CCMBindPhoneActivity against the local API
 * server. Two accounts are created by code login, and the second one is left in the session.
 * Binding the first account's phone is refused with a toast, and the page stays open with nothing
 * bound. Binding an unused phone succeeds, the page finishes, and the store finds the account by
 * that phone. loggedIn is package-visible and is reused by the set-password test.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvania.velrerex.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;

@RunWith(RobolectricTestRunner.class)
public class CCMBindPhoneActivityTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
    }

    @After
    public void stopServer() {
        SessionState.getInstance().signedIn = false;
        server.stop();
    }

    /** An account the server made for the phone, with its session as a code login leaves it. */
    static ApiStore.Account loggedIn(ApiServer server, String phone) {
        // Sending a code and logging in with it creates the account when the phone is new. The
        // session's uid, token and signedIn are then set directly, without going through any login
        // screen.
        ApiStore store = server.store();
        ApiStore.Account account = store.loginWithCode(phone, store.sendCode(phone)).account;
        SessionState session = SessionState.getInstance();
        session.uid = account.uid;
        session.token = account.token;
        session.signedIn = true;
        return account;
    }

    /**
     * Runs one full round of the page: type the phone, ask for a code, type that code, submit, and
     * wait for the toast that answers.
     */
    private void bind(CCMBindPhoneActivity page, String phone) throws Exception {
        String before = server.lastCodeFor(phone);
        page.phoneInput.setText(phone);
        page.codeTipsView.performClick();
        // Waits until the server records a code different from the one it held before the request.
        // This way a code left over from an earlier login of the same phone is never typed in.
        page.codeInput.setText(Screens.await(() -> {
            String code = server.lastCodeFor(phone);
            return code == null || code.equals(before) ? null : code;
        }));
        // Clearing the toasts before submitting makes the await below wait for this bind's answer,
        // not for a toast from an earlier round.
        ShadowToast.reset();
        page.bindButton.performClick();
        Screens.await(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void aPhoneWithItsCodeIsBoundUnlessAnotherAccountHasIt() throws Exception {
        // The first account owns 13800000041, which the session's account then tries to bind.
        loggedIn(server, "13800000041");
        ApiStore.Account me = loggedIn(server, "13800000042");
        CCMBindPhoneActivity page = Robolectric.buildActivity(CCMBindPhoneActivity.class).setup().get();

        bind(page, "13800000041");
        assertEquals("该手机号已被绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(me.boundPhone);

        bind(page, "13900000043");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals("13900000043", me.boundPhone);
        // The store's lookup by the new phone now returns the very object the session's account
        // came from.
        assertSame(me, server.store().accountByPhone("13900000043"));
    }
}
