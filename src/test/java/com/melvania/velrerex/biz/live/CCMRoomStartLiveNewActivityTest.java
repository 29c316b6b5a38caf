/*
 * Exercises CCMRoomStartLiveNewActivity, the anchor's start screen, against an ApiServer the test
 * starts. openTheStartScreen does all of the setup, the server start included, so each test calls
 * it first. @After copes with a test that never got as far as building the screen. The second test
 * taps start and polls until both the activity and its live fragment report a running stream. It
 * then checks the room, chat room and publish address that the server handed out for the anchor's
 * uid.
 */
package com.melvania.velrerex.biz.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.melvania.velrerex.Screens;

import app.apiserver.ApiServer;
import app.apiserver.ApiStore;
import app.bridge.DeviceRestClient;
import app.state.SessionState;
import live.room.state.LiveFlags;
import live.room.state.RoomState;

/** The anchor's side: the start screen, then the broadcast once the server accepts it. */
@RunWith(RobolectricTestRunner.class)
public class CCMRoomStartLiveNewActivityTest {

    private final ApiServer server = new ApiServer();
    private ApiStore.Account anchor;
    private ActivityController<CCMRoomStartLiveNewActivity> controller;

    @After
    public void closeTheApi() {
        // controller is still null if openTheStartScreen never ran or failed before the screen was
        // built.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        SessionState.getInstance().signedIn = false;
        // The server is stopped even when the screen was never built.
        server.stop();
    }

    /** Opens the start screen as a signed-in anchor, with no earlier room left behind. */
    private CCMRoomStartLiveNewActivity openTheStartScreen() throws Exception {
        server.start();
        server.pointApp();
        // Clears DeviceRestClient's static request state, so no earlier test's pending request
        // carries over.
        DeviceRestClient.buvidRequesting = false;
        DeviceRestClient.pendingRequests = null;
        ApiStore store = server.store();
        // The first phone login creates the anchor account, with the code from sendCode.
        anchor = store.loginWithCode("13900000051", store.sendCode("13900000051")).account;
        anchor.nickname = "Anchor";
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // IM login before the session fields, as on a signed-in phone.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(anchor.uid), anchor.imToken));
        SessionState session = SessionState.getInstance();
        session.uid = anchor.uid;
        session.token = anchor.token;
        session.signedIn = true;
        // A static flag, set outright rather than left at whatever another test set.
        LiveFlags.floatingAllowed = true;
        // Built only after the session and the IM login are in place.
        controller = Robolectric.buildActivity(CCMRoomStartLiveNewActivity.class).setup();
        // Runs the work the screen posted while starting, so its fields are filled before a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The beauty button opens the beauty sheet over the start panel; closing it brings the panel back. */
    @Test
    public void theBeautyButtonOpensTheBeautySheetOverThePanel() throws Exception {
        CCMRoomStartLiveNewActivity start = openTheStartScreen();
        // The beauty button shows propDialogFragment and hides contentLayout, the start panel.
        start.beautyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.propDialogFragment.getDialog().isShowing());
        assertEquals(android.view.View.GONE, start.contentLayout.getVisibility());

        // Dismissing brings the panel back. The idle() lets the dismiss handling run before the
        // visibility is read.
        start.propDialogFragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, start.contentLayout.getVisibility());
    }

    /** The anchor turns sharing off and starts: the server's push address and chat room are used, the stream runs. */
    @Test
    public void startingALiveUsesTheServersPushAddressAndChatRoom() throws Exception {
        CCMRoomStartLiveNewActivity start = openTheStartScreen();
        // As soon as the screen opens, the room id is the anchor's uid as a string.
        assertEquals(String.valueOf(anchor.uid), RoomState.Holder.INSTANCE.roomId);

        // The last share choice (moments) is preselected; tapping it again turns sharing off.
        start.shareMomentsIcon.performClick();
        // -1 is the value for no share target being chosen.
        assertEquals(-1, start.selectedShareIndex);
        start.startButton.performClick();
        // Polls until the activity's isLiveStarted flag and the fragment's isStreaming flag are
        // both true.
        Screens.await(() -> start.isLiveStarted && start.liveFragment.isStreaming ? true : null);

        assertTrue(start.isStarted);
        RoomState state = RoomState.Holder.INSTANCE;
        // The chat room id has the form "room" followed by the anchor's uid.
        assertEquals("room" + anchor.uid, state.chatRoomId);
        assertEquals("Anchor", state.masterId);
        // The URL is passed as the assertion message, so a failure prints it.
        assertTrue(start.liveFragment.publishUrl, start.liveFragment.publishUrl.startsWith("rtmp://"));
        // The publish path holds the anchor's uid followed by a dash.
        assertTrue(start.liveFragment.publishUrl.contains("/" + anchor.uid + "-"));
    }
}
