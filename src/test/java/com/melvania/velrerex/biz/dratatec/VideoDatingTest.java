/*
 * Tests video dating from start to end: the man's app starts matching through ApiModule, and the
 * woman's start is posted straight to the local server over HTTP. The server pairs them, charges
 * the man, pays the woman and records a date. The man's screen follows its view model through
 * StartingState and ConnectingState until he hangs up. The second match checks that the call
 * engine, shared through PushController, moves to the new date's room while the destroyed screen
 * stays out of it. Static flags, the session and the engine are reset around each test.
 */
package com.melvania.velrerex.biz.dratatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.apiserver.DatingStore;
import app.bridge.DeviceRestClient;
import app.live.push.PushController;
import app.live.push.RtcCallController;
import app.chat.attachment.SystemTipsAttachment;
import app.res.ids.AppInitializer;
import app.state.SessionState;
import belmezo.call.state.ActiveCallState;
import belmezo.call.state.ConnectingState;
import belmezo.call.state.StartingState;

import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.melvania.velrerex.R;
import com.melvania.velrerex.Screens;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;
import com.melvania.velrerex.biz.dratatec.activity.start.ManTrtcBelmeZoActivity;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Video dating started from the home's module calls: a man and a woman are paired, charged and part. */
@RunWith(RobolectricTestRunner.class)
public class VideoDatingTest {

    private final ApiServer api = new ApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both accounts are made fresh in startApp for every test.
     */
    private ApiStore.Account man;
    private ApiStore.Account woman;

    @Before
    public void startApp() throws Exception {
        api.start();
        api.pointApp();
        // As in a new process: no buvid request of an earlier test is still pending.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        // This static flag would otherwise carry over from a screen destroyed in an earlier test.
        BaseTrtcBelmeZoActivity.hasBeenDestroyed = false;
        // As in a new process: no call engine locked by an earlier test's match.
        PushController.Companion.setController(null);
        AppInitializer.initSdk(app);
        // Granted up front so that the dating screen can open the camera and microphone without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ApiStore store = api.store();
        man = store.loginWithCode("13800003101", store.sendCode("13800003101")).account;
        // The man starts with 100 coins, so each charge can be read from his balance: one date
        // takes it to 70, and a second to 40.
        man.sex = 1;
        man.coin = 100;
        woman = store.loginWithCode("13800003102", store.sendCode("13800003102")).account;
        woman.sex = 2;
    }

    @After
    public void stopApp() {
        api.stop();
        // Clears the session fields that manStartsMatching set, so the next test starts signed
        // out.
        SessionState.getInstance().signedIn = false;
        SessionState.getInstance().sex = 0;
        SessionState.getInstance().uid = 0;
    }

    /** The man's app, its home showing, starts matching as the script calls it; his dating screen opens. */
    private ActivityController<ManTrtcBelmeZoActivity> manStartsMatching(PromiseImpl promise) throws Exception {
        SessionState.getInstance().uid = man.uid;
        SessionState.getInstance().token = man.token;
        SessionState.getInstance().signedIn = true;
        // The man is logged in to IM as well, since the dating screen works through his IM
        // account.
        NIMClient.getService(AuthService.class).login(new LoginInfo("" + man.uid, man.imToken));
        ReactApplicationContext react = new ReactApplicationContext(app);
        // Resuming a host activity gives the React context a current activity, which the module
        // needs in order to start the dating screen.
        react.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        ApiModule module = new ApiModule(react);
        WritableNativeMap args = new WritableNativeMap();
        args.putString("uiData", "{}");
        args.putString("scenario", "home");
        module.manBelmeZoStart(args, promise);
        // await returns the intent itself once the app has started one.
        Intent next = Screens.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ManTrtcBelmeZoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ManTrtcBelmeZoActivity> screen = Robolectric.buildActivity(ManTrtcBelmeZoActivity.class, next).setup();
        // The helper returns only after the server lists the man as waiting and his screen has
        // reached StartingState, so the woman's start made next will pair with him.
        Screens.await(() -> api.store().dating.isWaiting(man.uid)
                && screen.get().viewModel.state.getValue() instanceof StartingState ? true : null);
        return screen;
    }

    /** The woman's phone starts her match task (she is not the signed-in user of this app). */
    private String womanStartsMatching() throws Exception {
        // The woman's app is not running here, so her match start goes to the server as a form
        // POST with her uid, token and channel_type 2.
        HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "/v1-1/videochat/matchtask_start").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uid=" + woman.uid + "&token=" + woman.token + "&channel_type=2").getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter makes Scanner read the whole response body as a single token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    /** The dating messages of the system account that an IM account received, oldest first. */
    private static List<Integer> datingMessages(String account) {
        // Logs in as the account and reads up to 50 messages from the "911" session, going back
        // from Long.MAX_VALUE; each attachment is cast to SystemTipsAttachment to collect its
        // type.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "t" + account));
        List<Integer> types = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage("911", SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                for (IMMessage m : result) {
                    types.add(((SystemTipsAttachment) m.getAttachment()).tipsType);
                }
            }
        });
        // The query's callback runs only once the main looper is idled, so the list is empty
        // before this line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return types;
    }

    @Test
    public void aManAndAWomanArePairedTheDateIsChargedAndEndsForBoth() throws Exception {
        PromiseImpl promise = new PromiseImpl();
        ActivityController<ManTrtcBelmeZoActivity> first = manStartsMatching(promise);
        ManTrtcBelmeZoActivity screen = first.get();

        // A response containing result 1 shows that the server accepted her start.
        assertTrue(womanStartsMatching().contains("\"result\":1"));
        // Ringing (the start sent) and then connected (the start answered, the man charged).
        Screens.await(() -> screen.viewModel.state.getValue() instanceof ConnectingState ? true : null);
        // The date's video shows: the shown step is the screen's session, told that the video started.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.avchat_video_layout).getVisibility());
        // Its previews (his camera large, the small one in its corner) and the gift view over them.
        ViewGroup large = screen.findViewById(R.id.large_size_preview);
        assertTrue(large.getChildAt(0) instanceof SurfaceView);
        assertTrue(screen.findViewById(R.id.small_size_preview_layout).isShown());
        assertSame(screen.giftView, ((ViewGroup) screen.rootView).getChildAt(1));
        assertEquals("" + woman.uid, screen.viewModel.targetUserId);
        // The server's first date for the man carries the room id that the screen's view model
        // holds.
        DatingStore.Date date = api.store().dating.datesOf(man.uid).get(0);
        assertEquals(date.rtId, screen.viewModel.getRt_id());
        // The date moved 30: the man goes from 100 to 70 coins and the woman gains 30 beans.
        assertEquals(70, man.coin);
        assertEquals(30, woman.bean);

        // The man taps 挂断 on the call's panel: the date ends, his screen closes and settles the
        // script's promise.
        Screens.await(() -> screen.<View>findViewById(R.id.ll_hangup)).performClick();
        // The test waits for both, because the date ending on the server and the promise settling
        // happen separately.
        Screens.await(() -> date.ended && promise.isSettled() ? true : null);
        assertTrue(screen.isFinishing());
        assertTrue(promise.isResolved());
        // Hanging up charges nothing more.
        assertEquals(70, man.coin);
        // The system destroys the closed screen; it leaves the call engine.
        first.pause().stop().destroy();
        RtcCallController engine = (RtcCallController) PushController.Companion.getController();
        // Destroying the closed screen leaves the shared engine with no call targets.
        assertTrue(engine.getTargetList().isEmpty());

        // His next start opens a new date, whose room his engine enters; the ended screen stays out of it.
        ManTrtcBelmeZoActivity again = manStartsMatching(new PromiseImpl()).get();
        assertTrue(womanStartsMatching().contains("\"result\":1"));
        Screens.await(() -> again.viewModel.state.getValue() instanceof ConnectingState ? true : null);
        // The second date is at index 1, and its room id, read as an integer, is the room the
        // shared engine now holds.
        DatingStore.Date second = api.store().dating.datesOf(man.uid).get(1);
        assertEquals(second.rtId, again.viewModel.getRt_id());
        assertEquals(Integer.parseInt(second.rtId), engine.getSessionInfo().roomId);
        // The screen destroyed earlier does not become active again when the new call connects.
        assertFalse(screen.viewModel.state.getValue() instanceof ActiveCallState);
        // The second date takes another 30 coins, from 70 down to 40.
        assertEquals(40, man.coin);
        // The woman's system messages across both dates come in this order; the second date, which
        // is never hung up, adds the same first two types again.
        assertEquals(List.of(610, 608, 603, 610, 608), datingMessages("" + woman.uid));
    }

    @Test
    public void aMatchCancelledBeforeAPairPairsWithNobody() throws Exception {
        PromiseImpl promise = new PromiseImpl();
        ActivityController<ManTrtcBelmeZoActivity> waiting = manStartsMatching(promise);
        ManTrtcBelmeZoActivity screen = waiting.get();

        // The close button of the waiting screen cancels the task.
        screen.cancelMatchTask();
        Screens.await(() -> promise.isSettled() ? true : null);
        // Cancelling settles the script's promise and closes the waiting screen.
        assertTrue(screen.isFinishing());
        waiting.pause().stop().destroy();
        // After the cancel, the server no longer lists the man as waiting.
        assertFalse(api.store().dating.isWaiting(man.uid));

        womanStartsMatching();
        // The woman is left waiting alone: no date is made for the man, and his 100 coins are
        // untouched.
        assertTrue(api.store().dating.isWaiting(woman.uid));
        assertTrue(api.store().dating.datesOf(man.uid).isEmpty());
        assertEquals(100, man.coin);
    }
}
