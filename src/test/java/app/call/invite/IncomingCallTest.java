package app.call.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.call.error.RtcCallController;
import app.res.ids.AppInitializer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls that a second account asks ApiServer for: the invite reaches this user through the IM
 * cloud from "911", is priced by the server and answered, refused, cancelled, or declined as busy.
 * The caller's app is played by its own requests to the server and its engine entering the room.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private final ApiServer api = new ApiServer();
    private Application app;
    private RtcCallController calling;
    private ApiStore.Account me;
    private ApiStore.Account him;
    private BaseActivity top;

    @Before
    public void setUp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        app = RuntimeEnvironment.getApplication();
        me = OtherAccount.make(api, "13900000201");
        him = OtherAccount.make(api, "13900000202");
        him.coin = 100;
        // The user agreed on an earlier start, so the app starts its SDKs (its IM parser among them).
        AppInitializer.initSdk(app);
        OtherAccount.signIn(me);
        calling = FreshCalling.create(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        top = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        FreshCalling.dispose(calling);
        api.stop();
        OtherAccount.signOut();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitState(int state) throws InterruptedException {
        Screens.await(() -> calling.getCallState() == state ? Boolean.TRUE : null);
    }

    /** His app asks the server for a call to this user; the room of the call. */
    @SuppressWarnings("unchecked")
    private int hisCall(int type) throws Exception {
        Map<String, Object> ask = OtherAccount.post(api, him, "/v3-1/videochat/realtime_ask", "touid", me.uid, "type", type);
        assertEquals(1, OtherAccount.result(ask));
        return ((Number) ((Map<String, Object>) ask.get("data")).get("roomId")).intValue();
    }

    private int hisStart(int room, int type) throws Exception {
        return OtherAccount.result(OtherAccount.post(api, him, "/v3-1/videochat/realtime_start",
                "touid", me.uid, "type", type, "roomId", room));
    }

    /** The invite arrives, is priced and opens the answer screen as callee. */
    private AVRTCCallActivity answerScreen() throws Exception {
        Intent answerIntent = Screens.await(() -> shadowOf(top).getNextStartedActivity());
        assertEquals(AVRTCCallActivity.class.getName(), answerIntent.getComponent().getClassName());
        AVRTCCallActivity answer = Robolectric.buildActivity(AVRTCCallActivity.class, answerIntent).setup().get();
        awaitState(21);
        assertEquals(String.valueOf(him.uid), calling.getSessionInfo().getSessionId());
        return answer;
    }

    @Test
    public void aVideoCallFromTheOtherAccountIsAnsweredAndBilledWhenBothAreInTheRoom() throws Exception {
        int room = hisCall(4);
        AVRTCCallActivity answer = answerScreen();
        assertEquals(room, calling.getSessionInfo().roomId);

        answer.findViewById(R.id.call_waiting_video_accept_icon).performClick();
        awaitState(23);

        // His engine is in the room: this side asks to start billing and waits for him.
        TRTCCloudImpl.sharedInstance(app).remoteUserEnter(String.valueOf(him.uid), true, true);
        awaitState(24);
        // His app asks too; the server starts billing and tells this side through the IM cloud.
        Screens.await(() -> {
            try {
                return hisStart(room, 4) == 1 ? Boolean.TRUE : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        awaitState(41);
        assertTrue(calling.isInCall());
    }

    @Test
    public void anAudioCallRefusedOnTheAnswerScreenIsOverForTheCaller() throws Exception {
        int room = hisCall(3);
        AVRTCCallActivity answer = answerScreen();

        answer.findViewById(R.id.call_waiting_bottom_hangup_icon).performClick();
        awaitState(0);
        assertTrue(answer.isFinishing());
        Screens.await(() -> {
            try {
                return hisStart(room, 3) == ApiServer.REFUSED ? Boolean.TRUE : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(100, him.coin);
    }

    @Test
    public void theAnswerScreenClosesWhenTheCallerHangsUpBeforeTheAnswer() throws Exception {
        int room = hisCall(4);
        AVRTCCallActivity answer = answerScreen();

        OtherAccount.post(api, him, "/v3-1/videochat/realtime_end", "touid", me.uid, "type", 4, "roomId", room);
        awaitState(0);
        assertTrue(answer.isFinishing());
    }

    @Test
    public void anInviteWhileThisUserIsCallingIsDeclinedAsBusy() throws Exception {
        assertTrue(calling.isUserOnline(5000L));
        int room = hisCall(4);
        Screens.await(() -> {
            try {
                return hisStart(room, 4) == ApiServer.REFUSED ? Boolean.TRUE : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        calling.cancel();
        assertEquals(0, calling.getCallState());
    }
}
