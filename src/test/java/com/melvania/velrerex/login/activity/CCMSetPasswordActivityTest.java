/*
 * Sets a password for an account that logged in by code, on CCMSetPasswordActivity. The test
 * requests a new code and waits until the server records one different from the login's. It then
 * submits a matching password pair and checks the success dialog and the password stored on the
 * account. The account and session come from CCMBindPhoneActivityTest.loggedIn, and teardown signs
 * the session out.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melvania.velrerex.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;

@RunWith(RobolectricTestRunner.class)
public class CCMSetPasswordActivityTest {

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

    @Test
    public void aPasswordSetWithTheCodeIsKeptForThePasswordLogin() throws Exception {
        ApiStore.Account me = CCMBindPhoneActivityTest.loggedIn(server, "13800000051");
        // The login left a code for this phone. Waiting for a code that differs from it shows that
        // the page's own request was answered.
        String loginCode = server.lastCodeFor(me.phone);
        CCMSetPasswordActivity page = Robolectric.buildActivity(CCMSetPasswordActivity.class).setup().get();
        page.phoneInput.setText(me.phone);
        page.codeTipsView.performClick();
        page.codeInput.setText(Screens.await(() -> loginCode.equals(server.lastCodeFor(me.phone)) ? null : server.lastCodeFor(me.phone)));
        page.passwordInput.setText("Set12345");
        page.passwordRepeatInput.setText("Set12345");
        page.submitButton.performClick();

        // The page sets its dialog field once the server's answer is handled.
        Screens.await(() -> page.dialog);
        assertEquals("密码设置成功", ((TextView) page.dialog.contentLayout.getChildAt(0)).getText().toString());
        // me is the store's own account object, so the stored password can be read from it
        // directly.
        assertEquals("Set12345", me.password);
    }
}
