/*
 * Checks KSYFloatingWindowView's touch handling. A drag moves the window by changing its
 * WindowManager.LayoutParams, and a tap removes it and reopens the live room it belongs to. The
 * room that is reopened comes from the RoomState singleton, which the test fills by hand and
 * resets at the end, since the singleton outlives the test. The started intent is read through the
 * shadow of a CCMSelectPhotoActivity that is set up first.
 */
package com.melvania.velrerex.biz.ksyfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;
import com.melvania.velrerex.my.activity.CCMSelectPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.room.state.RoomState;

/** The floating live window a viewer leaves the room into: dragged about, tapped to go back in. */
@RunWith(RobolectricTestRunner.class)
public class KSYFloatingWindowViewTest {

    /**
     * Builds a touch event whose view-relative x,y differ from its raw screen position.
     * MotionEvent.obtain takes only one position (the raw one here), and setLocation then sets the
     * view-relative one that the drag arithmetic subtracts.
     */
    private static MotionEvent touch(int action, float x, float y, float rawX, float rawY) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        event.setLocation(x, y);
        return event;
    }

    /** Room 501's window, as FloatingWindowCallback puts it up: a drag moves it, a tap reopens the room from it. */
    @Test
    public void theWindowFollowsADragAndATapReopensTheRoom() {
        CCMSelectPhotoActivity page = Robolectric.buildActivity(CCMSelectPhotoActivity.class).setup().get();
        app.state.SessionState.getInstance().uid = 5001;
        RoomState state = RoomState.Holder.INSTANCE;
        // reset() first, so no field from another test ends up in the HallMasterData built on
        // reopen.
        state.reset();
        // roomId is held as a string but comes back as the int 501 from getRoomid, so it has to be
        // numeric.
        state.roomId = "501";
        state.masterId = "Host";
        state.chatRoomId = "cr501";
        state.appFace = "a.png";
        state.pullStreamUrl = "rtmp://pull/501";
        Context app = RuntimeEnvironment.getApplication();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        KSYFloatingWindowView window = new KSYFloatingWindowView(app);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
        params.width = -2;
        params.height = -2;
        // The view moves the window by changing these same params, so the test keeps the reference
        // and reads params.x and params.y after the drag.
        window.layoutParams = params;
        windowManager.addView(window, params);
        // floatingWindow and floatingShown mark the window as up. The tap below must clear both.
        state.floatingWindow = window;
        state.floatingShown = true;

        // Drag trace: the finger goes down at view point (10,20) and screen point (100,200), then
        // moves to screen point (300,500). The window's corner follows the finger less the touch
        // offset: 300 − 10 = 290, and 500 − 20 = 480 less the status bar height.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20, 100, 200));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 20, 300, 500));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 20, 300, 500));
        // Runs whatever the view posted to the main looper before the params are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(290, params.x);
        assertEquals(480 - window.statusBarHeight, params.y);
        // A drag neither closes the window nor starts a screen.
        assertTrue(state.floatingShown);
        assertNull(shadowOf(page).getNextStartedActivity());

        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20, 300, 500));
        // The finger lifts 2 px right of and 1 px below where it went down, and that still counts
        // as a tap.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 20, 302, 501));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap clears both RoomState markers before the player is started.
        assertFalse(state.floatingShown);
        assertNull(state.floatingWindow);
        Intent reopen = shadowOf(page).getNextStartedActivity();
        assertEquals(CCMRoomPlayerNewActivity.class.getName(), reopen.getComponent().getClassName());
        // The reopening intent carries fromWindow=true and the room as a serialized HallMasterData
        // under hall_master_data, inside the hall_master_bundle bundle.
        assertTrue(reopen.getBooleanExtra("fromWindow", false));
        HallMasterData room = (HallMasterData) reopen.getBundleExtra("hall_master_bundle").getSerializable("hall_master_data");
        // Each field of the bundle comes from the RoomState values set above: roomId, chatRoomId,
        // masterId as nickname, and pullStreamUrl.
        assertEquals(501, room.getRoomid());
        assertEquals("cr501", room.getChatRoomid());
        assertEquals("Host", room.getNickname());
        assertEquals("rtmp://pull/501", room.getPull_stream());
        // Clears the singleton for the next test. It is not in a finally, so it runs only when
        // every assertion passes.
        state.reset();
    }
}
