package app.avchat.ui;

import android.os.SystemClock;
import android.widget.FrameLayout;

import com.commonLib.ContextApplication;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.p2p.av.widgets.AVChatHuatiFloatView;
import com.melvania.velrerex.rn.ApiModule;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.avchat.AVChatHelper;
import app.beauty.prop.PropDialogFragment;
import app.call.error.RtcCalling;
import app.avchat.state.CallState;
import app.util.text.StringBuildHelper;

/**
 * 音视频通话AVChat管理
 * 1.单例
 * 2.全局变量和全局方法
 * 3.AVChat悬浮窗口相关变量
 */
public class AvChatManager {

    /**
     * 悬浮窗视图
     */
    public AVChatHuatiFloatView floatView;
    public FrameLayout smallWindowLayout;
    /**
     * 通话开始时间。
     */
    public long startTime;
    public boolean isCallEstablished = false;

    public boolean isMicMuted = false;
    public boolean isMicEnabled = true;
    /** Loudspeaker state kept while the call is shown in the float window. */
    public boolean speakerEnabled = true;
    /** False while the peer has turned its camera off. */
    public boolean peerVideoOn = true;
    public boolean isFloating = false;
    public int pendingCallType;
    public CallState callState = CallState.INVALID;
    public boolean isLocalPreviewHidden = false;
    public boolean isRemotePreviewShown = false;
    /** This side's camera is on during the call; the peer's is peerVideoOn. */
    public boolean cameraOn = true;
    /** The call timer's Chronometer base, kept so a reopened call screen resumes the same count. */
    public long chronometerBase;
    /** Teenager (adolescent) mode, as the app settings last reported it. */
    public boolean teenagerMode = false;
    /** Busy with a call outside this manager's own (e.g. the beauty preview holds the camera). */
    public boolean busy = false;
    /** An app dialog (the content notice) is showing over the call. */
    public boolean dialogShowing = false;
    /** The dating screen owns the call. */
    public boolean active = false;
    /**
     * Kept when the call screen moves a connected call to the background; the reopened screen
     * reads it back together with pendingCallType.
     */
    public boolean established = false;
    /** The call screen set this call as running (true once connected). */
    public boolean calling = false;

    //单例实现
    public static AvChatManager instance;

    /**
     * Double-checked lazy creation; reset() clears the instance, so the next call builds a fresh
     * manager.
     */
    public static AvChatManager getInstance() {
        if(instance == null){
            synchronized(AvChatManager.class){
                if(instance == null){
                    instance = new AvChatManager();
                }
            }
        }
        return instance;
    }

    public void reset() {
        AVChatHelper.avChatData = null;
        pendingCallType = AVChatType.UNKNOWN.getValue();
        AVChatHelper.chattingAccount = null;
        isCallEstablished = false;
        startTime = 0;
        //悬浮窗
        isFloating = false;
        // Dropping the singleton here means later getInstance() calls get a new object, while
        // callers holding the old reference keep stale state.
        instance = null;
        smallWindowLayout = null;
        floatView = null;
        callState = CallState.INVALID;
        isLocalPreviewHidden = false;
        isRemotePreviewShown = false;
    }

    /**
     * Lazily fixes the start time on first read, using elapsed realtime so clock changes do not
     * shift it.
     */
    public long getStartTime() {
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        return startTime;
    }

    /**
     * 悬浮中、忙线、显示卡片或青少年模式时返回 true
     */
    public boolean canShowFloat() {
        // Returns false only when not floating, not busy, no card showing and not in adolescent
        // mode; any one of those conditions gives true.
        if (!isFloating) {
            if (!RtcCalling.RtcCallingFactory.INSTANCE.getInstance(ContextApplication.appContext).isBusy() && !BaseActivity.isShowingCard() && !ApiModule.isInAdolescentModel()) {
                return false;
            }
        }
        return true;
    }

    /** A call is under way: ringing, connecting or connected. */
    public boolean isCalling() {
        return callState != CallState.INVALID || isCallEstablished;
    }

    /** Same as isCalling. */
    public boolean isInCall() {
        return isCalling();
    }

    /** Same as isCalling; the chat refuses to start a second call meanwhile. */
    public boolean isInCalling() {
        return isCalling();
    }

    /** The call is connected: its timer starts now. */
    public void start() {
        isCallEstablished = true;
        startTime = SystemClock.elapsedRealtime();
    }

    /** The same as start, under the name the one-to-one call screen uses. */
    public void onEstablished() {
        start();
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void setTeenagerMode(boolean on) {
        teenagerMode = on;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setDialogShowing(boolean showing) {
        dialogShowing = showing;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFloating(boolean floating) {
        isFloating = floating;
        // Entering float mode clears the selected prop; leaving it keeps the selection unchanged.
        if (floating) {
            PropDialogFragment.selectedProp = null;
        }
    }

    @Override
    public String toString() {
        return StringBuildHelper.newBuilderWithString("AVChatDataCache=[,isCallEstablished=")
                .append(isCallEstablished)
                .toString();
    }
}
