/*
 * Runs when the permission request succeeds and moves the room into a floating window. It copies
 * the room fragment's pending chat messages into the shared RoomState, sends the activity's work
 * to the background, builds a KSYFloatingWindowView with overlay layout parameters and adds it to
 * the window manager; only a successful add records the view and the shown flag in RoomState.
 */
package app.live.room;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.ksyfloat.KSYFloatingWindowView;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;

import java.util.Objects;

import live.room.state.RoomState;
import app.support.Logger;
import app.ui.permission.PermissionCallback;

public class FloatingWindowCallback extends PermissionCallback {
    public final RoomFragment.ClickHolder owner;

    public FloatingWindowCallback(RoomFragment.ClickHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        RoomState liveRoom = RoomState.Holder.INSTANCE;
        // Clearing first leaves RoomState holding exactly the fragment's pending messages, without
        // entries kept from an earlier room.
        liveRoom.roomMessages.clear();
        liveRoom.roomMessages.addAll(owner.roomFragment.messageController.pendingMsgs);
        CCMRoomBaseNewActivity activity = (CCMRoomBaseNewActivity) owner.roomFragment.roomHost;
        activity.exitWorkInBackground();
        Context context = ContextApplication.appContext;
        // The window manager is looked up once from the application context and cached on the
        // activity.
        if (activity.windowManager == null) {
            activity.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager windowManager = activity.windowManager;
        int width = windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
        KSYFloatingWindowView view = new KSYFloatingWindowView(activity.getApplicationContext());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 26 and up needs TYPE_APPLICATION_OVERLAY; API 25 uses TYPE_PHONE and older levels
        // TYPE_SYSTEM_ALERT.
        if (sdkInt >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (sdkInt == Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so keys and touches outside the view go to the
        // windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // start at the right edge of the screen
        params.x = width;
        params.y = 0;
        view.layoutParams = params;
        try {
            windowManager.addView(view, params);
            liveRoom.floatingWindow = view;
            liveRoom.floatingShown = true;
        } catch (Exception e) {
            // A failed add is swallowed and leaves floatingWindow and floatingShown as they were.
            Objects.requireNonNull(Logger.instance);
        }
    }
}
