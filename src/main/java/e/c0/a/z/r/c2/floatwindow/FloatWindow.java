/*
 * Shows a floating mini window for an ongoing call, holding either the video renderer view or an
 * audio timer, as a system overlay near the top right of the screen. show reads the coin values,
 * target nick, entrance and session from the controller. It then builds the overlay parameters,
 * adds the window, starts the timer for audio and attaches a FloatTouchListener for dragging and
 * tapping back. The static hangupPending flag is cleared by resetRunnable or reset(), and
 * pendingAction, if set, runs once at that moment.
 */
package e.c0.a.z.r.c2.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import app.support.Logger;
import app.avchat.ui.AvChatController;
import app.avchat.ui.AvChatManager;
import avchat.state.SnapshotManager;
import app.avchat.state.CallState;
import app.core.async.ScreenMetrics;
import app.core.async.ThreadUtils;

import java.util.Objects;

public class FloatWindow {

    // 清除挂断保护标记，并执行等待中的操作
    public static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            hangupPending = false;
            if (pendingAction != null) {
                pendingAction.run();
            }
            pendingAction = null;
        }
    };

    /**
     * Does what resetRunnable does but at once, and cancels the scheduled copy so the flag is not
     * cleared again later. Must run on the main thread.
     */
    public static void reset() {
        ThreadUtils.assertMainThread();
        hangupPending = false;
        ThreadUtils.cancel(resetRunnable);
        if (pendingAction != null) {
            pendingAction.run();
        }
        pendingAction = null;
    }

    /**
     * Set true for one second after a tap on a video float window.
     */
    public static boolean hangupPending;

    /**
     * Runs at most once per assignment: whichever of reset() or resetRunnable clears the flag runs
     * it and then sets it to null.
     */
    public static Runnable pendingAction;

    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public FrameLayout floatView;
    public float touchOffsetX;
    public float touchOffsetY;
    public float downRawX;
    public float downRawY;
    public float lastRawX;
    public float lastRawY;
    public Chronometer timeChronometer;
    public long lastClickTime = 0;

    @SuppressLint("ClickableViewAccessibility")
    public static AVChatSurfaceViewRenderer localRenderer;

    @SuppressLint("ClickableViewAccessibility")
    public void show(View view, boolean isVideo, AvChatController controller) {
        // Only one window per instance: in this class the manager is cleared only when adding the
        // window fails.
        if (windowManager != null) {
            return;
        }
        if (isVideo) {
            localRenderer = (AVChatSurfaceViewRenderer) view;

            controller.releaseSurfaces();
        }
        // These values are read once here and kept by the touch listener, so later controller
        // changes don't reach it. myCoin is 0 when the controller has no host.
        final int price = controller.getCoinBalance();
        final int income = controller.getCoinCost();
        final int myCoin = controller.host != null ? ((AVChatActivity) controller.host).myCoin : 0;
        final String hangupMsg = controller.targetNick;
        final String rtId = controller.entrance;

        final String sessionId = controller.getSessionAccount();
        final CallState callState = controller.callState;

        params = new WindowManager.LayoutParams();

        windowManager = (WindowManager) ContextApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        // Android O and later use TYPE_APPLICATION_OVERLAY, 7.1 uses TYPE_PHONE, and every other
        // version, including 7.0, uses TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;

        // Sizes are in pixels. With a 1080 px screen the video window sits at x 875 and the audio
        // one at x 845, each 5 px from the right edge.
        if (isVideo) {
            params.width = 200;
            params.height = 300;
            params.x = (int) (ScreenMetrics.screenWidth - 205.0F);
        } else {
            params.width = 230;
            params.height = 230;
            params.x = (int) (ScreenMetrics.screenWidth - 235.0F);
        }
        params.y = 50;

        floatView = (FrameLayout) LayoutInflater.from(ContextApplication.appContext).inflate(R.layout.avchat_float_layout, null);
        floatView.addView(view);
        try {
            // If adding the window fails, windowManager is cleared so a later show call can try
            // again.
            windowManager.addView(floatView, params);
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
            // The view is detached again so it can still be placed elsewhere, since a view has
            // only one parent.
            floatView.removeView(view);
            windowManager = null;
            return;
        }
        // Zeroing the click time lets the first tap pass the 3000 ms check.
        lastClickTime = 0;
        if (!isVideo) {
            timeChronometer = (Chronometer) floatView.findViewById(R.id.windowmanager_audio_time);
            // The timer starts from the manager's call start time, so it shows the whole call
            // duration rather than the time since the window opened.
            timeChronometer.setBase(AvChatManager.getInstance().getStartTime());
            timeChronometer.setOnChronometerTickListener(ChronometerTickListener.INSTANCE);
            timeChronometer.start();
        }

        floatView.setOnTouchListener(new FloatTouchListener(
                this,
                hangupMsg, myCoin, price, income, rtId,
                isVideo,
                sessionId
        ));
        // The window and the call state are published to the shared managers for code outside this
        // class.
        AvChatManager.getInstance().smallWindowLayout = floatView;
        AvChatManager.getInstance().callState = callState;
        SnapshotManager.getInstance().isWindow = true;
    }
}
