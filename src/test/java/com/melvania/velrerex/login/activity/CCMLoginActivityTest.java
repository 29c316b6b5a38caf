/*
 * Checks that, with no WeChat app present in the test environment, the WeChat button on
 * CCMLoginActivity opens a MessageDialog offering to download it. Setup starts the local API
 * server, points the app at it, and clears the static buvid request state. Teardown stops the
 * server.
 */
package com.melvania.velrerex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melvania.velrerex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.apiserver.ApiServer;
import app.bridge.DeviceRestClient;
import app.ui.dialog.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class CCMLoginActivityTest {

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
        server.stop();
    }

    @Test
    public void weChatLoginWithoutTheWeChatAppOffersToGetIt() {
        // Writes both agreement flags with commit(), which stores them before it returns. The
        // activity built next therefore reads them as already accepted.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit()
                .putBoolean("agree_agreement", true).putBoolean("login_agreement_check", true).commit();
        CCMLoginActivity login = Robolectric.buildActivity(CCMLoginActivity.class).setup().get();

        // Robolectric's package manager lists no WeChat app, so the click leads to the download
        // offer instead of a login.
        login.findViewById(R.id.login_wechat_btn).performClick();

        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未安装微信,是否马上下载", ((TextView) dialog.contentLayout.getChildAt(0)).getText().toString());
    }
}
