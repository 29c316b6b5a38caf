package app.call.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.avchat.recharge.AVChatLauncher;
import app.call.error.RtcCallController;
import app.chat.p2p.P2PMessageFragment;
import app.res.ids.AppInitializer;
import app.support.PrefsStore;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.p2p.P2PMessageActivity;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.melvania.velrerex.biz.p2p.av.beauty.CCMAVChatBeautySettingsActivity;
import com.melvania.velrerex.biz.trtc.AVRTCCallActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.melvania.velrerex.biz.trtc.view.HangupView;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A video call that this user starts to a second account, against ApiServer: ask, call screen,
 * room, a billed minute, hang-up; coins running out; a connection lost. The second account's app
 * is played by its own requests to the server and its engine entering the room.
 */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    private final ApiServer api = new ApiServer();
    private Application app;
    private RtcCallController calling;
    private ApiStore.Account me;
    private ApiStore.Account her;

    @Before
    public void setUp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        app = RuntimeEnvironment.getApplication();
        me = OtherAccount.make(api, "13900000101");
        her = OtherAccount.make(api, "13900000102");
        me.coin = 100;
        her.callPrice = 10;
        // The user agreed on an earlier start, so the app starts its SDKs (Fresco among them).
        AppInitializer.initSdk(app);
        OtherAccount.signIn(me);
        calling = FreshCalling.create(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        idle();
    }

    @After
    public void tearDown() throws Exception {
        ApiModule.initAdolescentModel = false;
        FreshCalling.dispose(calling);
        api.stop();
        OtherAccount.signOut();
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

    private void awaitState(int state) throws InterruptedException {
        Screens.await(() -> calling.getCallState() == state ? Boolean.TRUE : null);
    }

    /** Asks the server for a video call to her, up to her app joining the room and starting billing. */
    private AVRTCCallActivity connect() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new CallStarter().requestCall(from, new CallStarter.CallParams(String.valueOf(her.uid), true));
        Intent callScreen = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(AVRTCCallActivity.class.getName(), callScreen.getComponent().getClassName());
        AVRTCCallActivity screen = Robolectric.buildActivity(AVRTCCallActivity.class, callScreen).setup().get();
        awaitState(3);
        int room = calling.getSessionInfo().roomId;

        // Her app took the invite, entered the room and asked to start billing: the server waits for this side.
        assertEquals("wait", ((java.util.Map<?, ?>) OtherAccount.post(api, her, "/v3-1/videochat/realtime_start",
                "touid", me.uid, "type", 4, "roomId", room).get("data")).get("state"));
        TRTCCloudImpl.sharedInstance(app).remoteUserEnter(String.valueOf(her.uid), true, true);
        awaitState(41);
        return screen;
    }

    @Test
    public void aVideoCallThatTheOtherAccountTakesIsBilledEachMinuteAndEndsOnHangUp() throws Exception {
        AVRTCCallActivity screen = connect();
        int room = calling.getSessionInfo().roomId;

        // The first minute is paid at once, to her.
        Screens.await(() -> me.coin == 90 ? Boolean.TRUE : null);
        assertEquals(10, her.bean);
        Screens.await(() -> calling.getSessionInfo().getMyCoin() == 90 ? Boolean.TRUE : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Screens.await(() -> me.coin == 80 ? Boolean.TRUE : null);

        // A caller who is an ordinary user hangs up without being asked to confirm.
        find(screen.getWindow().getDecorView(), HangupView.class).performClick();
        awaitState(0);
        assertTrue(screen.isFinishing());
        // The call is over for her side too: her app's next minute is refused.
        Screens.await(() -> {
            try {
                return OtherAccount.result(OtherAccount.post(api, her, "/v3-1/videochat/realtime_spend",
                        "touid", me.uid, "type", 4, "roomId", room)) == ApiServer.REFUSED ? Boolean.TRUE : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(80, me.coin);
    }

    @Test
    public void theCameraButtonTurnsTheCameraOn() throws Exception {
        AVRTCCallActivity screen = connect();
        // The call starts with the camera off; the panel of a user who is no woman has the button.
        assertFalse(calling.isCameraOn());
        screen.findViewById(R.id.av_chat_op_panel_camera).performClick();
        idle();
        assertTrue(calling.isCameraOn());
    }

    @Test
    public void aFirstVideoCallGoesThroughTheBeautyPageWhoseButtonPlacesTheCall() throws Exception {
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new CallStarter().startAv(from, new CallStarter.CallParams(String.valueOf(her.uid), true));
        idle();
        Intent beautyIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CCMAVChatBeautySettingsActivity.class.getName(), beautyIntent.getComponent().getClassName());
        CCMAVChatBeautySettingsActivity beauty =
                Robolectric.buildActivity(CCMAVChatBeautySettingsActivity.class, beautyIntent).setup().get();
        assertEquals("美颜", ((TextView) beauty.findViewById(R.id.to_beauty_setting)).getText().toString());
        TextView start = beauty.findViewById(R.id.to_avchat);
        assertEquals("开始视频通话", start.getText().toString());

        start.performClick();
        idle();
        // The first video call shows its notice first; closing it places the call.
        ShadowDialog.getLatestDialog().dismiss();
        Intent callScreen = Screens.await(() -> shadowOf(beauty).getNextStartedActivity());
        assertEquals(AVRTCCallActivity.class.getName(), callScreen.getComponent().getClassName());
        assertTrue(beauty.isFinishing());
        assertEquals(1, calling.getCallState());
    }

    @Test
    public void anAudioCallOverTheImCloudOpensItsScreenWithTheServersCallAndPrice() throws Exception {
        // What the React Native start sets (ApiModule.initAdolescentModel(true)); until then the
        // app counts itself busy and starts no call over the IM cloud.
        ApiModule.initAdolescentModel = true;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AVChatLauncher.startCall(from, String.valueOf(her.uid), false, 1, 0);
        Intent callScreen = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(AVChatActivity.class.getName(), callScreen.getComponent().getClassName());
        assertEquals(String.valueOf(her.uid), callScreen.getStringExtra("KEY_ACCOUNT"));
        assertEquals(10, callScreen.getIntExtra("key_price", 0));
        assertEquals(100, callScreen.getIntExtra("key_my_coin", 0));
        // Her app takes the call the server made.
        assertEquals(1, OtherAccount.result(OtherAccount.post(api, her, "/social/im/accept_realtime",
                "touid", me.uid, "type", 3, "rt_id", callScreen.getStringExtra("rt_id"))));
    }

    /** An audio call's screen sent to the background (Home) shows its ongoing-call notice in a channel the phone has. */
    @Test
    public void anAudioCallScreenSentToTheBackgroundShowsItsOngoingCallNotice() throws Exception {
        ApiModule.initAdolescentModel = true;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AVChatLauncher.startCall(from, String.valueOf(her.uid), false, 1, 0);
        Intent callScreen = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        Robolectric.buildActivity(AVChatActivity.class, callScreen).setup().pause().stop();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getNotification(111);
        assertTrue(notices.getNotificationChannels().stream().anyMatch(c -> c.getId().equals(notice.getChannelId())));
    }

    @Test
    public void aVideoCallFromTheChatsCallButtonOpensTheCallScreenWithTheServersCall() throws Exception {
        // Not this phone's first video call: no beauty page on the way.
        new PrefsStore(app, "file_settings").put("beauty_im_first", false);
        Intent open = new Intent(app, P2PMessageActivity.class).putExtra("account", String.valueOf(her.uid));
        P2PMessageFragment chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get().messageFragment;
        Screens.await(() -> chat.chatPrice);
        chat.inputPanelController.videoButton.performClick();
        idle();
        // Closing the video-call notice places the call.
        ShadowDialog.getLatestDialog().dismiss();
        Intent callScreen = Screens.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AVChatActivity.class.getName(), callScreen.getComponent().getClassName());
        assertEquals(String.valueOf(her.uid), callScreen.getStringExtra("KEY_ACCOUNT"));
        assertEquals(10, callScreen.getIntExtra("key_price", 0));
    }

    @Test
    public void coinsRunningOutMidCallEndTheCall() throws Exception {
        me.coin = 15;
        AVRTCCallActivity screen = connect();
        Screens.await(() -> me.coin == 5 ? Boolean.TRUE : null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitState(0);
        assertTrue(screen.isFinishing());
        assertEquals(5, me.coin);
        assertEquals(10, her.bean);
    }

    @Test
    public void aCallerShortOfAMinutesCoinsIsOfferedARechargeInsteadOfACall() throws Exception {
        me.coin = 5;
        BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new CallStarter().requestCall(from, new CallStarter.CallParams(String.valueOf(her.uid), true));
        Intent next = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(com.melvania.velrerex.base.ui.view.CCMRechargeDialogActivity.class.getName(),
                next.getComponent().getClassName());
        assertEquals(0, calling.getCallState());
    }

    @Test
    public void aConnectionLostMidCallIsShownAndItsRecoveryResumesTheCall() throws Exception {
        connect();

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
