package com.melvania.velrerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.login.activity.CCMPhoneLoginActivity;
import com.melvania.velrerex.rn.CCMHomeActivity;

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
import app.res.ids.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void launcherLeadsANewUserThroughTheAgreementToTheLoginScreen() throws Exception {
        // A new install: the process-wide copy of the stored agreement flag starts out false.
        AppInitializer.userAgreed = false;
        Activity start = Screens.launch();
        assertTrue(start instanceof CCMStartActivity);
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.nextActivity() instanceof CCMLoginActivity);
    }

    @Test
    public void phoneCodeLoginWithTheSentCodeReachesTheHome() throws Exception {
        AppInitializer.onUserAgreed(RuntimeEnvironment.getApplication());
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        CCMPhoneLoginActivity login = Robolectric.buildActivity(CCMPhoneLoginActivity.class).setup().get();
        View page = login.verifyCodeFragment.getView();
        String phone = "13800000001";
        ((EditText) page.findViewById(R.id.phone)).setText(phone);
        page.findViewById(R.id.verification_code_tips).performClick();
        String code = Screens.await(() -> server.lastCodeFor(phone));

        ((EditText) page.findViewById(R.id.verification_code)).setText(code);
        page.findViewById(R.id.loginTv).performClick();

        assertEquals(CCMHomeActivity.class, Screens.nextActivity().getClass());
    }
}
