/*
 * Keeps the state of a one-to-one audio or video call alive in a bound service, so the call can go
 * on while its screen is backgrounded or shrunk to a float window. Clients in the same process
 * bind and get the service object itself through LocalBinder, then read and write its public call
 * fields directly. registerObservers hooks or unhooks four listeners at once: channel join,
 * hang-up, timeout and incoming messages. hangUp is the single teardown path. It stops video and
 * RTC, removes floating views, unregisters the listeners and stops the service. onDestroy then
 * clears the timer and uploader handlers.
 */
package com.melvania.velrerex.biz.p2p.av.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.commonLib.ContextApplication;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.ui.AvChatController;
import app.avchat.ui.AvChatManager;
import app.avchat.ui.CallStateManager;
import app.core.main.biz.chat.avchat.CapturerHolder;
import avchat.state.SnapshotManager;
import e.c0.a.z.r.c2.floatwindow.FloatWindow;
import app.avchat.realtime.CallHangupObserver;
import app.avchat.realtime.CallTimeoutObserver;
import app.avchat.realtime.ChatCallback;
import app.avchat.realtime.ChatImageUploader;
import app.avchat.realtime.DismissClickListener;
import app.avchat.realtime.ImMessageObserver;
import app.avchat.realtime.RealtimeSpendTimer;
import app.avchat.realtime.RechargeDialogClickListener;
import app.avchat.state.CallState;
import app.avchat.AVChatHelper;
import app.ui.dialog.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 实时回调服务
 *
 */
public class CCMAVChatService extends AVChatService {

    public static final int DEFAULT_CODE = 0;

    public int lastJoinCode = -1;
    public boolean callStarted;

    /**
     * Guards hangUp so its teardown runs at most once per service instance; nothing shown sets it
     * back to false.
     */
    public boolean hangingUp=false;


    /**
     * Both helpers are built with this service; onDestroy clears their handlers and onUnbind
     * clears their callback.
     */
    public RealtimeSpendTimer spendTimer=new RealtimeSpendTimer(this);
    public ChatImageUploader imageUploader=new ChatImageUploader(this);

    //网易云信
    public String account;//对方ID
    public AVChatType chatType;//音视频通话类型
    public int costCode;//计费参数
    public String costExtra;//计费参数
    public long chatId;//通话唯一值
    public String rtId;//实时计费通话id，与系统提示的rtId比对
    public int myCoin;//最近一次实时计费后的余额
    public int fromType;//通话来源
    public int checkInterval;//截图审核间隔(ms)，也是计费间隔

    /** Set by the first bind of the call screen, which copies the call setup into this service. */
    public boolean started;

    /** True while the call goes on without its screen (moved to the background or a float window). */
    public boolean calling;

    //重拨次数
    public int retryCount;

    //充值或者聊币不足dialog
    public MessageDialog rechargeDialog;
    /**
     * Held weakly so the reused dialog does not keep a finished activity alive; it is compared by
     * identity to decide whether to rebuild the dialog.
     */
    private WeakReference<Activity> rechargeDialogOwner;

    /**
     * 加入频道结果监听，加入失败或对方离开时挂断
     */
    public SnapshotManager.CallEventListener joinListener=new SnapshotManager.CallEventListener() {
        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int recordType) {

            // Only 200 keeps the call going; 417, 101, 401 and any other code all end in the same
            // hangUp.
            if (code == 200) {
            } else if (code == 417) {
                hangUp();
            } else if (code == 101) {
                hangUp();
            } else if (code == 401) {
                hangUp();
            } else {
                hangUp();
            }
        }

        @Override
        public void onUserJoined(String account) {

        }

        @Override
        public void onUserLeave(String account, int event) {
            // Any remote user leaving ends the call, whatever the account or event value.
            hangUp();
        }

    };

    // 对方挂断 或者拒绝
    public Observer<AVChatCommonEvent> hangupObserver = new CallHangupObserver(this);
    //网易云信－通话被叫方无应答，超时未接听
    public Observer<Long> timeoutObserver = new CallTimeoutObserver(this);
    //网易云信iM对话监听
    public Observer<List<IMMessage>> messageObserver = new ImMessageObserver(this);

    public CCMAVChatService() {
    }

    /**
     * Each onBind returns a new instance, and every instance hands back this same service object,
     * so callers use it without any IPC.
     */
    public class LocalBinder extends Binder {

        public CCMAVChatService getService() {
            return CCMAVChatService.this;
        }
    }

    /** The call screen tells whether the call now runs without it (true) or is shown again (false). */
    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    @Override
    public void setResponseCallback( ChatCallback callback) {
        // One callback serves both the spend timer and the image uploader; passing null, as
        // onUnbind does, detaches both.
        this.spendTimer.callback=callback;
        this.imageUploader.callback=callback;
    }

    /********************挂断********************/
    public final void hangUp(){
        // A second call, for example from both the join listener and a later leave event, returns
        // here without repeating the teardown.
        if (hangingUp) {
            return;
        }
        hangingUp = true;

        // In the two video states the preview and video are shut before RTC is disabled; every
        // other state goes straight to disabling RTC.
        if (AvChatManager.getInstance().callState == CallState.OUTGOING_VIDEO_CALLING || AvChatManager.getInstance().callState == CallState.VIDEO) { // 音频没有预览
            AVChatHelper.stopVideoPreview();
            AVChatHelper.disableVideo();
        }
        AVChatHelper.disableRtc();
        // Clears the shared static capturer so it no longer refers to this call's capturer.
        CapturerHolder.capturer = null;

        // The outcome is ignored: teardown continues the same way whether the hang-up succeeds,
        // fails or throws.
        AVChatHelper.hangUp(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });

        // 挂断接口
        new RechargeHelper().getSessionCost(account,chatType,0,costCode,costExtra);

        // Shared call state is reset and all four listeners are unregistered, so later events no
        // longer reach this service.
        CallStateManager.getInstance().reset();

        registerObservers(false);

        // The local renderer is released only while it is attached; a failing release is ignored
        // so the view is still removed from its parent.
        if (FloatWindow.localRenderer != null && FloatWindow.localRenderer.getParent() != null) {
            try {
                FloatWindow.localRenderer.release();
            } catch (Exception e) {
                // 忽略
            }
            ((ViewGroup)FloatWindow.localRenderer.getParent()).removeView(FloatWindow.localRenderer );
        }

        WindowManager mWindowManager = (WindowManager) ContextApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        // removeView throws when the view is not attached to the window manager, so that error is
        // ignored. The window flag and the manager state are reset even when no window manager is
        // available.
        if (AvChatManager.getInstance().smallWindowLayout != null) {
            if (mWindowManager != null) {
                try {
                    mWindowManager.removeView(AvChatManager.getInstance().smallWindowLayout);
                } catch (Exception e) {
                    // 忽略
                }
            }

            SnapshotManager.getDefault().isWindow = false;
            AvChatManager.getInstance().reset();
        }

        // This stops the started part of the service; a still-bound client keeps it alive until it
        // unbinds.
        stopSelf();
    }

    /**
     * 监听被叫方无应答，超时未接听，和对方挂断
     *
     * @param register
     */
    public final void registerObservers(boolean register) {
        // The same flag applies to all four listeners, so true hooks every one of them and false
        // unhooks every one.
        SnapshotManager.getDefault().registerObserver(register, joinListener);//加入房间验证监听
        AVChatHelper.observeHangUpNotification(hangupObserver, register);
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        AVChatHelper.observeReceiveMessage(messageObserver, register);
    }


    /**
     * A mission offered during the call (system tips 205): its text is shown in a dialog over the
     * given activity, if that activity is still there; its OK opens the mission screen with the
     * text as its hint once camera and microphone are allowed.
     */
    public void startMission(String msg, WeakReference<com.melvania.velrerex.base.ui.activity.BaseActivity> activity) {
        // Returns without showing anything when the reference is null or cleared, the activity is
        // finishing, or the message is null or empty.
        final Activity act = activity == null ? null : activity.get();
        if (act == null || act.isFinishing() || android.text.TextUtils.isEmpty(msg)) {
            return;
        }
        // The dialog is built and shown on the activity's UI thread, whatever thread calls this
        // method.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MessageDialog dialog = new MessageDialog(act);
                dialog.setContentText(msg);
                dialog.showPositiveButton(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before the permission request; the pending
                        // callback gets the same weak reference and message text.
                        app.ui.permission.PermissionHelper.request(new live.capture.PendingCaptureCallback(activity, null, msg),
                                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
                    }
                });
                dialog.show();
            }
        });
    }

    public final void showRechargeDialog(String content,WeakReference<Activity> activity){
        // The reference must still hold an activity when this is called; a finishing activity gets
        // no dialog.
        if(activity.get().isFinishing()){return;}

        // The dialog is reused while its activity stays the same, and built again for a new activity.
        if(rechargeDialog==null || rechargeDialogOwner==null || rechargeDialogOwner.get()!=activity.get()){
            rechargeDialog=new MessageDialog(activity.get());
            rechargeDialog.setCanceledOnTouchOutside(true);
            rechargeDialogOwner=new WeakReference<Activity>(activity.get());
        }

        rechargeDialog.setContentText(content);

        // Labels and listeners are set again on every call, so a reused dialog's recharge button
        // gets the activity passed this time.
        rechargeDialog.positiveButton.setText("充值");
        rechargeDialog.showPositiveButton(new RechargeDialogClickListener(this,activity));
        rechargeDialog.negativeButton.setText("取消");
        rechargeDialog.showNegativeButton(new DismissClickListener(this));

        rechargeDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing its
        // process.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pending timer and upload messages are dropped, so none of them run after destruction.
        spendTimer.handler.removeCallbacksAndMessages(null);
        spendTimer.tickTask = null;
        imageUploader.stopped = true;
        imageUploader.handler.removeCallbacksAndMessages(null);

        // Unregistered again here so the listeners are also removed when the service dies without
        // hangUp having run.
        registerObservers(false);

        account=null;

        SnapshotManager snapshotManager = SnapshotManager.getDefault();
        // Detaches the shared snapshot manager's listener so it no longer points at this destroyed
        // service.
        snapshotManager.listener = null;
        snapshotManager.registerObserver(false, null);

        super.onDestroy();
    }


    @Override
    public boolean onUnbind(Intent intent) {
        // With the callback cleared, later timer or upload results no longer reach the unbound
        // screen.
        setResponseCallback(null);

        return super.onUnbind(intent);
    }

}
