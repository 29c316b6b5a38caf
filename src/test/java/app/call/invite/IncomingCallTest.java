package app.call.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.call.error.RtcCallController;
import app.callinfo.CallInitParam;
import app.callinfo.RtcCallingSessionInfo;
import app.res.ids.AppInitializer;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;
import com.melvania.velrerex.biz.trtc.view.video.VideoFwView;
import com.melvania.velrerex.biz.trtc.view.video.VideoOpPanelView;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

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
    /** The last answer screen, so a test can destroy it as Android does once it has finished. */
    private ActivityController<AVRTCCallActivity> answerScreen;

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
        answerScreen = Robolectric.buildActivity(AVRTCCallActivity.class, answerIntent).setup();
        AVRTCCallActivity answer = answerScreen.get();
        awaitState(21);
        assertEquals(String.valueOf(him.uid), calling.getSessionInfo().getSessionId());
        return answer;
    }

    /** His call (4 video, 3 voice) is answered on the answer screen; billing starts once both are in the room. */
    private AVRTCCallActivity answeredCall(int type, int acceptIcon) throws Exception {
        int room = hisCall(type);
        AVRTCCallActivity answer = answerScreen();
        assertEquals(room, calling.getSessionInfo().roomId);

        answer.findViewById(acceptIcon).performClick();
        awaitState(23);

        // His engine is in the room: this side asks to start billing and waits for him.
        TRTCCloudImpl.sharedInstance(app).remoteUserEnter(String.valueOf(him.uid), type == 4, true);
        awaitState(24);
        // His app asks too; the server starts billing and tells this side through the IM cloud.
        Screens.await(() -> {
            try {
                return hisStart(room, type) == 1 ? Boolean.TRUE : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        awaitState(41);
        return answer;
    }

    @Test
    public void aVideoCallFromTheOtherAccountIsAnsweredAndBilledWhenBothAreInTheRoom() throws Exception {
        answeredCall(4, R.id.call_waiting_video_accept_icon);
        assertTrue(calling.isInCall());
    }

    /** In an answered voice call, the panel's microphone switch turns the microphone off. */
    @Test
    public void theVoiceCallPanelsMicSwitchTurnsTheMicrophoneOff() throws Exception {
        AVRTCCallActivity answer = answeredCall(3, R.id.call_waiting_bottom_accept_icon);
        View mic = answer.findViewById(R.id.audio_op_panel_mic);
        mic.performClick();
        assertFalse(calling.isMicOn());
        assertEquals(0.4f, mic.getAlpha(), 0f);
    }

    /** In an answered voice call, the hang-up (confirmed, as within the first 30 s) ends the call. */
    @Test
    public void theVoiceCallsHangUpEndsTheCall() throws Exception {
        AVRTCCallActivity answer = answeredCall(3, R.id.call_waiting_bottom_accept_icon);
        answer.findViewById(R.id.av_rtc_chat_hangup).performClick();
        idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        }
        awaitState(0);
        assertFalse(calling.isInCall());
    }

    /** 缩小 (with the overlay allowed) shrinks the call to its float window; a tap on it brings the call screen back. */
    @Test
    public void aCallShrunkToItsFloatWindowComesBackWithATap() throws Exception {
        AVRTCCallActivity answer = answeredCall(4, R.id.call_waiting_video_accept_icon);
        ShadowSettings.setCanDrawOverlays(true);
        answer.findViewById(R.id.av_chat_op_panel_smaller).performClick();
        idle();
        assertTrue(answer.isFinishing());
        FrameLayout window = calling.floatWindow.getFloatView();
        assertTrue(window.getChildAt(0) instanceof VideoFwView);

        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AVRTCCallActivity back = (AVRTCCallActivity) Screens.nextActivity();
        assertTrue(back.findViewById(R.id.av_chat_op_panel_smaller).isShown());
        assertNull(calling.floatWindow);
        assertTrue(calling.isInCall());
    }

    /** A call brought back from its float window reopens the call screen with the call's room, app id and signature. */
    @Test
    public void aCallBroughtBackFromItsFloatWindowReopensWithItsRoom() throws Exception {
        AVRTCCallActivity answer = answeredCall(4, R.id.call_waiting_video_accept_icon);
        RtcCallingSessionInfo call = calling.getSessionInfo();
        ShadowSettings.setCanDrawOverlays(true);
        answer.findViewById(R.id.av_chat_op_panel_smaller).performClick();
        idle();
        FrameLayout window = calling.floatWindow.getFloatView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        CallInitParam param = (CallInitParam) Screens.nextActivity().getIntent().getSerializableExtra("initParam");
        assertEquals(call.roomId, param.roomId);
        assertEquals(call.sdkAppId, param.rtcRole);
        assertEquals(call.userSig, param.getHeaderText());
    }

    /** A call shrunk to its float window closes its screen; the closed screen's panel no longer listens to the call. */
    @Test
    public void theClosedCallScreensPanelNoLongerListensToTheCall() throws Exception {
        AVRTCCallActivity answer = answeredCall(4, R.id.call_waiting_video_accept_icon);
        VideoOpPanelView panel = answer.findViewById(R.id.av_rtc_chat_op_panel);
        ShadowSettings.setCanDrawOverlays(true);
        answer.findViewById(R.id.av_chat_op_panel_smaller).performClick();
        idle();
        answerScreen.destroy();
        idle();
        assertFalse(calling.listeners.contains(panel.getTrtcHelper().getListener()));
    }

    /** A shrunk call that he hangs up closes with its float window; his next call rings on a new answer screen. */
    @Test
    public void theFloatWindowGoesWhenTheOtherSideHangsUpAndTheNextCallRings() throws Exception {
        AVRTCCallActivity answer = answeredCall(4, R.id.call_waiting_video_accept_icon);
        int room = calling.getSessionInfo().roomId;
        ShadowSettings.setCanDrawOverlays(true);
        answer.findViewById(R.id.av_chat_op_panel_smaller).performClick();
        idle();
        answerScreen.destroy();
        FrameLayout window = calling.floatWindow.getFloatView();
        assertTrue(window.isAttachedToWindow());

        // He hangs up: his app tells the server and his engine leaves the room.
        OtherAccount.post(api, him, "/v3-1/videochat/realtime_end", "touid", me.uid, "type", 4, "roomId", room);
        TRTCCloudImpl.sharedInstance(app).remoteUserLeave(String.valueOf(him.uid), 0);
        awaitState(0);
        idle();
        assertFalse(window.isAttachedToWindow());
        assertNull(calling.floatWindow);
        assertFalse(calling.isInitialized());

        hisCall(4);
        assertTrue(answerScreen().findViewById(R.id.call_waiting_video_accept_icon).isShown());
    }

    /** In the default call mode the answer screen names the caller by the nickname he set on his profile. */
    @Test
    public void theAnswerScreenNamesTheCallerByHisNickname() throws Exception {
        assertEquals(1, OtherAccount.result(OtherAccount.post(api, him, "/account/update_nickname", "nickname", "阿杰")));
        hisCall(4);
        TextView name = answerScreen().findViewById(R.id.call_waiting_video_name);
        assertEquals("阿杰", name.getText().toString());
    }

    /** With the answer window that the start-up config names, the invite names the caller and the price. */
    @Test
    public void theAnswerWindowNamesTheCallerAndThePrice() throws Exception {
        api.store().putConfig("video_call_mode", 1);
        him.nickname = "阿杰";
        hisCall(4);
        ViewGroup content = top.findViewById(android.R.id.content);
        BaseActivity.WaitingView window = Screens.await(() -> {
            View last = content.getChildAt(content.getChildCount() - 1);
            return last instanceof BaseActivity.WaitingView ? (BaseActivity.WaitingView) last : null;
        });
        assertEquals("阿杰", ((TextView) window.getChildAt(0)).getText().toString());
        assertEquals(me.callPrice + "金币/分钟", ((TextView) window.getChildAt(2)).getText().toString());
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
        assertTrue(calling.tryLockCall(5000L));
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
