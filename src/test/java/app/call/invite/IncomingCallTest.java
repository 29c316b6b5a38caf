package app.call.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.call.error.RtcCallController;
import app.res.ids.AppInitializer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.ImCheckResponse;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Call invites that the system account "911" sends over IM: answered, cancelled, declined. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final String INVITE = "{\"roomId\":5001,\"type\":4,\"touid\":\"2002\",\"sdkAppId\":1400,"
            + "\"userSig\":\"sig\",\"userId\":\"1001\",\"msg\":\"hi\",\"video_call_mode\":0}";

    private HttpRecorder.Request priceCheckFor(String invite) {
        int before = http.count("/v1-1/im/get_im_price");
        SystemAccount.send(660, invite);
        assertTrue("price checked", http.count("/v1-1/im/get_im_price") > before);
        return http.last("/v1-1/im/get_im_price");
    }

    /** An invite priced and accepted for showing, up to the answer screen attached as callee. */
    private ActivityController<AVRTCCallActivity> answerScreen() {
        BaseActivity top = Robolectric.buildActivity(BaseActivity.class).setup().get();
        priceCheckFor(INVITE).reply("{\"result\":1,\"msg\":\"\",\"data\":{\"price\":30,\"_mycoin\":100}}",
                ImCheckResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<AVRTCCallActivity> answer = Robolectric.buildActivity(AVRTCCallActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, calling.getCallState());
        return answer;
    }

    @Test
    public void theAnswerScreenClosesWhenTheCallerCancelsAndADeclineThereTellsTheServer() {
        ActivityController<AVRTCCallActivity> screen = answerScreen();
        AVRTCCallActivity answer = screen.get();
        SystemAccount.send(661, "{\"roomId\":5001,\"type\":4,\"touid\":\"2002\",\"state\":\"cancel\"}");
        assertEquals(0, calling.getCallState());
        assertTrue(answer.isFinishing());
        assertEquals(0, http.count("/v3-1/videochat/realtime_deny"));
        screen.destroy();

        answer = answerScreen().get();
        answer.findViewById(R.id.call_waiting_video_hangup_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calling.getCallState());
        assertTrue(answer.isFinishing());
        HttpRecorder.Request deny = http.last("/v3-1/videochat/realtime_deny");
        assertTrue(deny.has("touid", "2002"));
        assertTrue(deny.has("roomId", "5001"));
    }

    @Test
    public void anInviteIsDeclinedAsBusyWhileCallingOrWhenThePriceCheckFailsOrRefuses() {
        Robolectric.buildActivity(BaseActivity.class).setup();

        assertTrue(calling.isUserOnline(5000L));
        SystemAccount.send(660, INVITE);
        assertEquals(0, http.count("/v1-1/im/get_im_price"));
        assertEquals(1, http.count("/v3-1/videochat/realtime_deny"));
        HttpRecorder.Request deny = http.last("/v3-1/videochat/realtime_deny");
        assertTrue(deny.has("peer_busy", "1"));
        assertTrue(deny.has("touid", "2002"));
        assertTrue(deny.has("roomId", "5001"));
        assertTrue(deny.has("type", "4"));
        calling.cancel();

        ((ImCheckCallback) priceCheckFor(INVITE).handler).onFailure(new java.io.IOException("offline"));
        assertEquals(2, http.count("/v3-1/videochat/realtime_deny"));

        priceCheckFor(INVITE).reply("{\"result\":-1,\"msg\":\"no\",\"data\":{}}", ImCheckResponse.class);
        assertEquals(3, http.count("/v3-1/videochat/realtime_deny"));
        assertEquals(0, calling.getCallState());
    }

    @Test
    public void anInviteIsPriceCheckedAnsweredAndBilledFromTheServersNotice() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BaseActivity top = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HttpRecorder.Request check = priceCheckFor(INVITE);
        assertTrue(check.has("touid", "2002"));
        assertTrue(check.has("type", "4"));
        check.reply("{\"result\":1,\"msg\":\"\",\"data\":{\"price\":30,\"_mycoin\":100}}", ImCheckResponse.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("invited", 20, calling.getCallState());
        Intent answerIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(AVRTCCallActivity.class.getName(), answerIntent.getComponent().getClassName());
        AVRTCCallActivity answer = Robolectric.buildActivity(AVRTCCallActivity.class, answerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("answer screen attached", 21, calling.getCallState());
        assertEquals("2002", calling.getSessionInfo().getSessionId());

        answer.findViewById(R.id.call_waiting_video_accept_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("in the room", 23, calling.getCallState());

        TRTCCloudImpl.sharedInstance(app).remoteUserEnter("2002", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("caller joined", 24, calling.getCallState());
        assertTrue(http.last("/v3-1/videochat/realtime_start").has("roomId", "5001"));

        SystemAccount.send(662, "{\"roomId\":5001,\"type\":4,\"touid\":\"2002\",\"state\":\"start\"}");
        assertEquals("billing", 41, calling.getCallState());
        assertTrue(calling.isInCall());
    }
}
