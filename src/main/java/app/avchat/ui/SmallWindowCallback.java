/*
 * Runs once the floating-window permission is granted and moves the ongoing video call into a
 * floating window. It first marks a hangup as pending and schedules FloatWindow.resetRunnable.
 * Then, if AvChatManager allows it, it unbinds the session account's stream from its current view,
 * binds that stream to a new renderer shown in a FloatWindow, and closes the call screen. The new
 * renderer's surface callbacks resume and pause BeautyManager. While FloatWindow.hangupPending is
 * set, the pause is parked in FloatWindow.pendingAction instead of running.
 */
package app.avchat.ui;

import android.view.SurfaceHolder;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.biz.p2p.av.AVChatActivity;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

import app.avchat.AVChatHelper;
import app.avchat.BeautyManager;
import app.util.text2.AccountChecker;
import e.c0.a.z.r.c2.floatwindow.FloatWindow;
import app.ui.permission.PermissionCallback;
import app.core.async.ThreadUtils;

/**
 * 悬浮窗权限申请回调
 */
public class SmallWindowCallback extends PermissionCallback {

    // 外部类
    public final VideoChatController owner;

    public SmallWindowCallback(VideoChatController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // This must run on the main thread, and the check enforces that before any window or view
        // work.
        ThreadUtils.assertMainThread();

        FloatWindow.hangupPending = true;
        // Cancelling first keeps a single pending reset, which fires 1 s after the latest grant.
        ThreadUtils.cancel(FloatWindow.resetRunnable);
        ThreadUtils.runOnMainThreadDelayed(FloatWindow.resetRunnable,1000L);

        // canShowFloat is true when the call is already floating, RtcCalling reports busy, a card
        // is showing, or adolescent mode is on; otherwise only the reset scheduling above takes
        // effect.
        if (AvChatManager.getInstance().canShowFloat()) {
            // A session account matching this user goes through the local render call and any
            // other account through the remote one; rendering to null unbinds the stream before
            // smallRender takes it below.
            if (AccountChecker.matches(owner.avChatController.getSessionAccount())) {
                AVChatHelper.setLocalVideoRender(null, false, 0);
            } else {
                AVChatHelper.setRemoteVideoRender(owner.avChatController.getSessionAccount(), null, false, 0);
            }

            final AVChatSurfaceViewRenderer smallRender = new AVChatSurfaceViewRenderer(ContextApplication.appContext);
            smallRender.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    BeautyManager.INSTANCE.onResumeWithMessage("AV_CHAT",
                            "AV_CHAT_SMALL",
                            "toSmallWindow");
                    FloatWindow.reset();
                }



                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // do nothing
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    Runnable surfaceHidden = new Runnable() {
                        @Override
                        public void run() {
                            BeautyManager.INSTANCE.onPauseWithMessage("AV_CHAT",
                                    "AV_CHAT_SMALL",
                                    "toSmallWindow");
                        }
                    };
                    if (FloatWindow.hangupPending) {
                        FloatWindow.pendingAction = surfaceHidden;
                    } else {
                        surfaceHidden.run();
                    }
                }
            });
            if (AccountChecker.matches(owner.avChatController.getSessionAccount())) {
                AVChatHelper.setLocalVideoRender(smallRender, false, 2);
            } else {
                AVChatHelper.setRemoteVideoRender(owner.avChatController.getSessionAccount(), smallRender, false, 2);
            }

            // The float window is shown with the new renderer before the call activity exits.
            new FloatWindow().show(smallRender, true, owner.avChatController);

            if (owner.avChatController.host != null) {
                ((AVChatActivity) owner.avChatController.host).exitCall();
            }
        }

    }
}
