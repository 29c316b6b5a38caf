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

import app.live.CapturedRequests;
import live.room.state.LiveFlags;
import live.room.state.RoomState;

/** The anchor's side: the start screen, then the broadcast once the server accepts it. */
@RunWith(RobolectricTestRunner.class)
public class CCMRoomStartLiveNewActivityTest {

    private CapturedRequests api;
    private ActivityController<CCMRoomStartLiveNewActivity> controller;

    @After
    public void closeTheApi() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        api.close();
    }

    /** Opens the start screen as anchor 5001, with no earlier room left behind. */
    private CCMRoomStartLiveNewActivity openTheStartScreen() {
        api = CapturedRequests.install();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        NIMClient.getService(AuthService.class).login(new LoginInfo("5001", "token-5001"));
        app.state.SessionState.getInstance().count = 5001;
        LiveFlags.floatingAllowed = true;
        controller = Robolectric.buildActivity(CCMRoomStartLiveNewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The beauty button opens the beauty sheet over the start panel; closing it brings the panel back. */
    @Test
    public void theBeautyButtonOpensTheBeautySheetOverThePanel() {
        CCMRoomStartLiveNewActivity start = openTheStartScreen();
        start.beautyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.propDialogFragment.getDialog().isShowing());
        assertEquals(android.view.View.GONE, start.contentLayout.getVisibility());

        start.propDialogFragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, start.contentLayout.getVisibility());
    }

    /** Anchor 5001 names the room, turns sharing off and starts: the server's push address and chat room are used. */
    @Test
    public void startingALiveUsesTheServersPushAddressAndChatRoom() throws Exception {
        CCMRoomStartLiveNewActivity start = openTheStartScreen();
        assertEquals("5001", RoomState.Holder.INSTANCE.roomId);

        start.titleEdit.setText("Evening songs");
        // The last share choice (moments) is preselected; tapping it again turns sharing off.
        start.shareMomentsIcon.performClick();
        assertEquals(-1, start.selectedShareIndex);
        start.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.urls.stream().anyMatch(u -> u.contains("/live/anchor/change_roomname") && u.contains("roomname=Evening")));

        api.respond("/live/anchor/start_live", "{\"result\":1,\"data\":{\"rtmp\":\"rtmp://push/5001\",\"roomid\":\"5001\","
                + "\"appface\":\"a.png\",\"nickname\":\"Anchor\",\"roomtoken\":\"tok\",\"chatRoom\":{\"chatRoomid\":\"cr5001\"}}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(start.isStarted);
        assertTrue(start.isLiveStarted);
        RoomState state = RoomState.Holder.INSTANCE;
        assertEquals("cr5001", state.masterName);
        assertEquals("Anchor", state.masterId);
        assertEquals("rtmp://push/5001", start.liveFragment.publishUrl);
        assertEquals("tok", start.liveFragment.roomTitle);
    }
}
