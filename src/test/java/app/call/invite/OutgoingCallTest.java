package app.call.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.call.error.RtcCallController;
import app.res.ids.AppInitializer;
import com.google.gson.Gson;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;
import com.melvania.velrerex.biz.trtc.view.HangupView;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A video call this user starts: ask, call screen, room, billing, hang-up and settlement. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    private Application app;
    @Rule
    public final HttpRecorder http = new HttpRecorder();
    private RtcCallController calling;

    @After
    public void tearDown() throws Exception {
        FreshCalling.dispose(calling);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The user agreed on an earlier start, so the app starts its SDKs (Fresco among them).
        AppInitializer.initSdk(app);
        calling = FreshCalling.create(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts a video call to 2002 from a screen of the app, up to the peer joining the room. */
    private AVRTCCallActivity connect() {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CallStarter starter = new CallStarter();
        starter.setActivity(from);
        // The answer to realtime_ask, as its handler hands it on.
        ImCheckResponse ask = new Gson().fromJson("{\"result\":1,\"msg\":\"\",\"data\":{\"roomId\":5001,"
                + "\"sdkAppId\":1400,\"userId\":\"1001\",\"userSig\":\"sig\",\"privateMapKey\":\"pmk\","
                + "\"privateMapKeyRole\":\"role\",\"price\":10,\"_mycoin\":100,\"checkInterval\":60000}}",
                ImCheckResponse.class);
        CallStarter.handleCallResponse(starter, ask, new CallStarter.CallParams("2002", true));
        idle();

        Intent callScreen = shadowOf(from).getNextStartedActivity();
        assertEquals(AVRTCCallActivity.class.getName(), callScreen.getComponent().getClassName());
        assertEquals(1, calling.getCallState());

        AVRTCCallActivity screen = Robolectric.buildActivity(AVRTCCallActivity.class, callScreen).setup().get();
        idle();
        assertEquals("entered the room", 3, calling.getCallState());

        TRTCCloudImpl.sharedInstance(app).remoteUserEnter("2002", true, true);
        idle();
        assertEquals("peer joined", 5, calling.getCallState());
        return screen;
    }

    @Test
    public void aVideoCallIsAskedForEntersTheServersRoomIsBilledThereAndSettledOnHangUp() {
        AVRTCCallActivity screen = connect();
        HttpRecorder.Request start = http.last("/v3-1/videochat/realtime_start");
        assertTrue(start.has("touid", "2002"));
        assertTrue(start.params.toString(), start.has("roomId", "5001"));

        start.reply("{\"result\":1,\"msg\":\"\",\"data\":{\"state\":\"start\",\"stateTime\":60000}}", RealTimeStartResponse.class);
        idle();
        assertEquals("billing", 41, calling.getCallState());
        HttpRecorder.Request spend = http.last("/v3-1/videochat/realtime_spend");
        assertTrue(spend.has("roomId", "5001"));
        spend.reply("{\"result\":1,\"msg\":\"\",\"data\":{\"_mycoin\":90}}", RechargeSuccessResponse.class);
        idle();
        assertEquals(90, calling.getSessionInfo().getMyCoin());

        // A caller who is an ordinary user hangs up without being asked to confirm.
        find(screen.getWindow().getDecorView(), HangupView.class).performClick();
        idle();
        assertEquals(0, calling.getCallState());
        HttpRecorder.Request end = http.last("/v3-1/videochat/realtime_end");
        assertTrue(end.has("roomId", "5001"));
        assertTrue(end.has("camera_status", "1") || end.has("camera_status", "2"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void billingRefusedForWantOfCoinsEndsTheCallAndOffersARecharge() {
        AVRTCCallActivity screen = connect();

        http.last("/v3-1/videochat/realtime_start").reply("{\"result\":-5,\"msg\":\"\"}", RealTimeStartResponse.class);
        idle();

        assertEquals(0, calling.getCallState());
        assertTrue(screen.isFinishing());
        Intent recharge = shadowOf(screen).getNextStartedActivity();
        assertEquals(CCMRechargeDialogActivity.class.getName(), recharge.getComponent().getClassName());
    }

    @Test
    public void aConnectionLostMidCallIsShownAndItsRecoveryResumesTheCall() {
        connect();
        http.last("/v3-1/videochat/realtime_start").reply("{\"result\":1,\"msg\":\"\",\"data\":{\"state\":\"start\"}}",
                RealTimeStartResponse.class);
        idle();
        assertEquals(41, calling.getCallState());

        TRTCCloudImpl.sharedInstance(app).connectionLost();
        idle();
        assertEquals(48, calling.getCallState());
        assertTrue(calling.isInCall());
        assertEquals("通话连接断开，正在尝试重连...", ShadowToast.getTextOfLatestToast());

        TRTCCloudImpl.sharedInstance(app).connectionRecovered();
        idle();
        assertEquals(41, calling.getCallState());
        assertEquals("通话连接已恢复", ShadowToast.getTextOfLatestToast());
    }
}
