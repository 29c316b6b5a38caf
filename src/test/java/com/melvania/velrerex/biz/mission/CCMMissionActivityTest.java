/*
 * Drives the speed-match screen against a local ApiServer. The first test signs an account in,
 * asks for an audio match and confirms the mobile-data dialog if one appears. It waits for the
 * waiting layout, has another account deny the offer through the server, and cancels with back.
 * The second test has the call service start a mission from a tip, accepts the dialog, and checks
 * that the mission screen shows the tip text. tearDown stops the server and signs out after either
 * test.
 */
package com.melvania.velrerex.biz.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.call.invite.OtherAccount;
import app.res.ids.AppInitializer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.p2p.av.service.CCMAVChatService;
import java.lang.ref.WeakReference;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Speed matching against ApiServer: ask to be matched, watch the count of those invited, leave. */
@RunWith(RobolectricTestRunner.class)
public class CCMMissionActivityTest {

    /**
     * A new server per test, since JUnit makes a new instance of the class for each test method.
     */
    private final ApiServer api = new ApiServer();

    @After
    public void tearDown() {
        api.stop();
        // Signs out the account signed in through OtherAccount, so a following test starts with no
        // user.
        OtherAccount.signOut();
    }

    @Test
    public void anAudioMatchIsAskedForCountsTheInvitedFromSystemTipsAndIsLeftWithBack() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ApiStore.Account me = OtherAccount.make(api, "13900000301");
        ApiStore.Account other = OtherAccount.make(api, "13900000302");
        // Made only so the server has two accounts besides me to offer the match to.
        OtherAccount.make(api, "13900000303");
        // The user agreed on an earlier start, so the app starts its SDKs (its IM parser among them).
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        OtherAccount.signIn(me);
        // setup() takes the activity through create, start and resume before the clicks.
        CCMMissionActivity mission = Robolectric.buildActivity(CCMMissionActivity.class).setup().get();

        mission.findViewById(R.id.mission_menu_audio).performClick();
        mission.findViewById(R.id.mission_apply_btn).performClick();
        // The dialog is confirmed only if one is showing, so the test runs the same way with or
        // without it.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // On mobile data the user confirms first.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        }
        // Polls until connecting turns true: Boolean.TRUE ends the wait and null keeps waiting.
        Screens.await(() -> mission.connecting ? Boolean.TRUE : null);
        assertEquals(View.VISIBLE, mission.connectingLayout.getVisibility());
        // No answers have come in yet when the waiting layout first shows.
        assertEquals("0", mission.connectingNum.getText().toString());

        // The server offered the match (its first mission, id 1) to the two other accounts; one
        // of them turns it down from its own app.
        OtherAccount.post(api, other, "/social/mission/deny", "id", 1, "self", 0);
        // The deny reaches the app asynchronously, so the shown count is polled until it reads 1.
        Screens.await(() -> "1".equals(mission.connectingNum.getText().toString()) ? Boolean.TRUE : null);

        // Back while connecting cancels the match rather than closing the screen, as the three
        // checks that follow show.
        mission.onBackPressed();
        Screens.await(() -> mission.connecting ? null : Boolean.TRUE);
        assertEquals(View.GONE, mission.connectingLayout.getVisibility());
        assertFalse(mission.isFinishing());
    }

    @Test
    public void aMissionTipInACallOpensTheMissionScreenWithItsTextOnceAllowed() {
        AppInitializer.initSdk(RuntimeEnvironment.getApplication());
        // Camera and microphone are granted first, so permission checks made during the flow
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // The activity handed to the service; the mission screen is started from it.
        BaseActivity inCall = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CCMAVChatService service = Robolectric.buildService(CCMAVChatService.class).create().get();

        // System tips 205 from the server, as the call's message observer hands it on.
        service.startMission("来一场语音任务吧", new WeakReference<>(inCall));
        // Lets the service show its dialog before the dialog is looked up.
        idle();
        // Accepting the dialog is what lets the mission screen be started.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        idle();

        // The start request is recorded on the in-call activity's shadow; Robolectric does not
        // launch it, so the screen is built from that intent on the next lines.
        Intent next = shadowOf(inCall).getNextStartedActivity();
        assertEquals(CCMMissionActivity.class.getName(), next.getComponent().getClassName());
        CCMMissionActivity mission = Robolectric.buildActivity(CCMMissionActivity.class, next).setup().get();
        assertEquals("来一场语音任务吧", mission.applyTips.getText().toString());
    }

    /**
     * Runs every task due on the main looper now, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
