/*
 * Runs one 1v1 video call at a time: scenes attach and detach it, call, accept, cancel, reject and
 * hangup drive it, and its event entry points move the state code forward, with every ending path
 * going through endCall. Every listener notification goes through dispatch, which feeds the set
 * listener and then the added ones, and defers listener changes made inside a callback. Waits are
 * Runnable fields posted on mainHandler; each is removed once its wait is over, and endCall
 * removes them all. Billing is settled only from state 41, and the chat-time tick keeps reposting
 * itself while the state is 41 or 48.
 */
package app.call.error;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import app.call.invite.CallInviteHandler;
import app.call.trtc.AddListenerTask;
import app.call.trtc.EventListener;
import app.call.trtc.GatedEventListener;
import app.call.trtc.RoomController;
import app.call.trtc.TrtcCallEngine;
import app.callinfo.CallInitParam;
import app.callinfo.EventInfo;
import app.callinfo.RtcCallingSessionInfo;
import app.calling.billing.BillingServiceImpl;
import app.chat.attachment.BelmeZoAttachment;
import app.chat.attachment.GiftAttachment;
import app.chat.attachment.SystemTipsAttachment;
import app.core.async.ThreadUtils;
import app.filelog.LogService;
import com.melvania.velrerex.bean.http.RechargeSuccessResponse;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import trtc.calling.im.ImMessageDispatcher;
import trtc.calling.floatwindow.FloatWindowTouchListener;

/**
 * The TRTC 1v1 call engine behind RtcCalling. Call state is one integer code changed only through
 * setState / changeState: 0 idle, 1 outgoing locked, 2 outgoing attached, 3 outgoing in room,
 * 5 outgoing peer joined, 20 invited, 21 incoming attached, 23 incoming in room, 24 incoming peer
 * joined, 41 chatting (billing started), 48 network lost.
 *
 * Events reach it from four sources, each through its own entry point, and are always handled on
 * the main thread: the TRTC engine (onRtcEvent / onRtcErrorEvent), the IM observers (dispatchEvent),
 * the billing service (onBillEvent) and its own timers (onTimerEvent). An entry point called off the
 * main thread posts itself again with the arguments wrapped as one element.
 */
public final class RtcCallController implements RtcCalling, EventListener {

    public final Context context;
    /**
     * attachSession enables it for a new call; releaseCallScene and releaseAll disable it again.
     */
    public final GatedEventListener eventListener;
    public final RoomController rtcEngine;
    /**
     * Timers, re-posted events and listener flushes all run on this main-looper handler, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BillingServiceImpl billing;
    public final ImMessageDispatcher im;

    /**
     * Listeners from addListener, without duplicates; dispatch reaches them after the set
     * listener.
     */
    public final List<RtcCallingListener> listeners = new ArrayList<>();
    /** The listener set by setListener; it gets every event before the added listeners. */
    public RtcCallingListener listener;
    /** Listener changes requested while dispatching; applied once dispatching is done. */
    public final List<Object[]> pendingChanges = new ArrayList<>();
    /**
     * True only while dispatch loops over its targets; pendingChanges entries are {Boolean add,
     * listener}, queued by add and remove while this is set.
     */
    public boolean dispatching = false;

    /** Scenes ("activity", "fw", "dialog") that show this call; teardown runs when the last goes. */
    public final List<String> targetList = new ArrayList<>();

    /**
     * Written only by setState; every entry point rereads it, because timers and events can arrive
     * after the call has moved on.
     */
    private int stateCode = 0;
    /**
     * Set by attachSession or replaced by setRemoteSession; null means no call, and endCall always
     * clears it.
     */
    private RtcCallingSessionInfo currentSession;
    /** The invite held while in state 20, read by CallInviteHandler. */
    public BelmeZoAttachment invitation;

    /**
     * myPreview and sessionPreview wrap mySurfaceView and sessionSurfaceView; attachSession builds
     * all four, releaseCallScene nulls them, and the preview getters rebuild them on demand.
     */
    public TXCloudVideoView myPreview;
    public TXCloudVideoView sessionPreview;
    public SurfaceView mySurfaceView;
    public SurfaceView sessionSurfaceView;

    /**
     * attachSession resets frontCamera and the camera and mic flags for each new call; speakerOn
     * is kept across calls.
     */
    public boolean frontCamera = true;
    public boolean cameraOn = false;
    /**
     * Set from engine event 65 and passed with cameraOn to billing settlement in endCall.
     */
    public boolean remoteCameraOn = false;
    /**
     * Whether the local preview is bound to the engine; startLocalPreview binds it once per call,
     * and endCall resets the flag.
     */
    public boolean isStartLocalPreview = false;
    public boolean micOn = true;
    public boolean muted = false;
    public boolean speakerOn = true;
    /**
     * Follows the last setVideoMode show flag; releaseCallScene resets it.
     */
    public boolean floatShown = false;
    /** The float window the call shrank to (setVideoMode), null while none shows. */
    public FloatWindowTouchListener floatWindow;
    /** When billing started, so status can give the time chatted. */
    public long startTime = 0L;

    /** -21: nobody answered the outgoing call in time. */
    public final Runnable noAnswerTimeoutTask = new NoAnswerTimeoutTask(this);
    /** -22: entering the room took too long. */
    public final Runnable enterRoomFailTask = new EnterRoomFailTask(this);
    /** -23: the outgoing lock taken by tryLockCall was never used. */
    public final Runnable callLockTimeoutTask = new CallLockTimeoutTask(this);
    /** -24: the invite lock taken in state 20 was never answered. */
    public final Runnable inviteLockTimeoutTask = new InviteLockTimeoutTask(this);
    /** -25: the server kept billing waiting too long. */
    public final Runnable billingWaitTimeoutTask = new BillingWaitTimeoutTask(this);
    /** 62: one-second tick while chatting. */
    public final Runnable tickTask = new CallTickTask(this);

    public RtcCallController(Context context) {
        this.context = context;
        this.eventListener = new GatedEventListener(this);
        // The engine is shared by the process, built once under a lock on its class.
        synchronized (TrtcCallEngine.class) {
            if (TrtcCallEngine.instance == null) {
                TrtcCallEngine.instance = new TrtcCallEngine(context.getApplicationContext());
            }
            // Registration goes through ThreadUtils.executeBackground rather than running here, so
            // it may finish after the constructor returns.
            ThreadUtils.executeBackground(new AddListenerTask(eventListener));
            this.rtcEngine = TrtcCallEngine.instance;
        }
        this.billing = new BillingServiceImpl(this);
        this.im = new ImMessageDispatcher(this);
    }

    private static LogService log() {
        return LogService.Companion.getInstance();
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Arguments re-posted from another thread arrive wrapped as one element; this unwraps them. */
    private static Object[] unwrap(Object[] params) {
        // Example: ImEventTask posts {{session, 5}} and this returns {session, 5}; a direct call
        // with {session} comes back unchanged, and null gives an empty array so callers can test
        // length.
        if (params != null && params.length == 1 && params[0] instanceof Object[]) {
            return (Object[]) params[0];
        }
        return params == null ? new Object[0] : params;
    }

    // ---------------------------------------------------------------- state

    public int getCallState() {
        return stateCode;
    }

    /**
     * No transition is checked, so any code may follow any other and each caller tests the current
     * state first; every change is logged with from, to and reason.
     */
    public void setState(int to, String reason) {
        int from = stateCode;
        stateCode = to;
        log().logWarning("RTCCalling 状态切换: [" + from + " -> " + to + "] " + reason);
    }

    /** The same as setState on the given controller; CallInviteHandler calls it with itself. */
    public void changeState(RtcCallController controller, int to, String reason) {
        controller.setState(to, reason);
    }

    public boolean isState(int state) {
        return stateCode == state;
    }

    /**
     * Returns true when no states are given.
     */
    public boolean isStateNotIn(int... states) {
        for (int s : states) {
            if (stateCode == s) {
                return false;
            }
        }
        return true;
    }

    /** Idle: no call in any state and no invite held. */
    public boolean isIdle() {
        // A held invite counts as busy even in state 0, so tryLockCall refuses an outgoing call
        // while one is pending.
        return stateCode == 0 && invitation == null;
    }

    /**
     * Only drops the reference and notifies nobody; reject tells the server first, while endCall,
     * timer -24 and IM 41 use it to clear state.
     */
    public void closeInvited() {
        log().logWarning("[EVENT][IM] closeInvited()");
        invitation = null;
    }

    // ---------------------------------------------------------------- listeners

    @Override
    public void setListener(RtcCallingListener listener) {
        // A call from another thread is posted, so this.listener is written on the main thread,
        // where dispatch reads it.
        if (!isMainThread()) {
            mainHandler.post(new SetCallingListenerTask(this, listener));
            return;
        }
        // Takes effect at once, even mid-dispatch; the event in flight still goes to the target
        // list built before.
        this.listener = listener;
    }

    @Override
    public void addListener(RtcCallingListener listener) {
        if (!isMainThread()) {
            mainHandler.post(new AddCallingListenerTask(this, listener));
            return;
        }
        // During a dispatch the add is queued and a flush is posted, but dispatch's closing flush
        // applies it first. Example: a listener added inside onCallClosed misses that event but
        // gets the onHangup that endCall dispatches next.
        if (dispatching) {
            pendingChanges.add(new Object[]{Boolean.TRUE, listener});
            mainHandler.post(new FlushAfterAddTask(this));
        } else if (!listeners.contains(listener)) {
            // A listener already present is not added twice, so it receives each event once.
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RtcCallingListener listener) {
        // The set listener is cleared at once, even mid-dispatch; dispatch copied its targets
        // earlier, so it still gets the current event.
        if (this.listener == listener) {
            this.listener = null;
        }
        // Queued as a removal; the running dispatch works on a copy, so the listener still gets
        // that event.
        if (dispatching) {
            pendingChanges.add(new Object[]{Boolean.FALSE, listener});
            mainHandler.post(new FlushAfterRemoveTask(this));
        } else {
            listeners.remove(listener);
        }
    }

    /** Applies the listener changes queued during a dispatch, in the order they were asked. */
    public void flushPendingDelegates() {
        // Does nothing mid-dispatch; dispatch's closing call or the posted flush task applies the
        // queue later.
        if (dispatching) {
            return;
        }
        // Changes apply in order: add then remove of one listener leaves it out, and remove then
        // add leaves it in.
        for (Object[] change : pendingChanges) {
            RtcCallingListener l = (RtcCallingListener) change[1];
            if ((Boolean) change[0]) {
                if (!listeners.contains(l)) {
                    listeners.add(l);
                }
            } else {
                listeners.remove(l);
            }
        }
        // Clearing after the loop means each change is applied once, even though dispatch and a
        // posted task may both flush.
        pendingChanges.clear();
    }

    /** Gives the event to the set listener, then to every added one; one failing does not stop the rest. */
    public void dispatch(Function1<RtcCallingListener, Unit> consumer) {
        // Applies changes queued since the last dispatch before the target list is built.
        flushPendingDelegates();
        dispatching = true;
        // A snapshot: the set listener first, then added ones not equal to it, so a listener that
        // is both set and added is called once.
        List<RtcCallingListener> targets = new ArrayList<>();
        if (listener != null) {
            targets.add(listener);
        }
        for (RtcCallingListener l : listeners) {
            if (!targets.contains(l)) {
                targets.add(l);
            }
        }
        for (RtcCallingListener l : targets) {
            // A listener that throws an Exception is logged and skipped; the rest still get the
            // event.
            try {
                consumer.invoke(l);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dispatching = false;
        // Applies adds and removes that listeners asked for during this event.
        flushPendingDelegates();
    }

    // ---------------------------------------------------------------- scenes and previews

    @Override
    public boolean attachSession(CallInitParam param, String scene) {
        // The first scene creates the call: it stores the session, resets media flags, builds
        // fresh previews, starts the IM session and moves to 2 or 21 by role. Later scenes only
        // join the list and receive the previews.
        log().logWarning("[TARGET] attachSession(" + scene + ") " + targetList);
        if (!targetList.isEmpty()) {
            // A second scene (the float window taking over from the activity) only joins the list.
            if (!targetList.contains(scene)) {
                targetList.add(scene);
            }
            // A later scene with no live call is refused, but it stays in targetList.
            if (currentSession == null) {
                return false;
            }
            // The new scene shows the running call, so it gets the previews as the first did.
            final TXCloudVideoView local = getLocalPreview();
            final TXCloudVideoView remote = getRemotePreview();
            dispatch(l -> {
                l.onPreviewReady(local, remote);
                return Unit.INSTANCE;
            });
            return true;
        }
        // The scene is recorded first, so isInitialized turns true and later attaches take the
        // branch above.
        targetList.add(scene);
        // Example: a caller's param gives isCaller true and state 2, the state call() needs for
        // the -22 and -21 timers to act.
        RtcCallingSessionInfo info = RtcCallingSessionInfo.Companion.fromInitParam(param);
        currentSession = info;
        // Engine events pass from here until the last scene is released.
        eventListener.setEnabled(true);
        frontCamera = true;
        isStartLocalPreview = false;
        cameraOn = false;
        remoteCameraOn = false;
        muted = false;
        micOn = true;
        // Each new call gets its own surfaces and views; the preview getters rebuild only when
        // these are missing.
        mySurfaceView = new SurfaceView(context);
        myPreview = new TXCloudVideoView(mySurfaceView);
        sessionSurfaceView = new SurfaceView(context);
        sessionPreview = new TXCloudVideoView(sessionSurfaceView);
        rtcEngine.setLocalVideoParams();
        im.startSession(info.getSessionId());
        if (info.isCaller()) {
            // The outgoing lock from tryLockCall is now in use, so its -23 release is cancelled.
            mainHandler.removeCallbacks(callLockTimeoutTask);
            setState(2, "attachSession()");
        } else {
            // The invite is kept until the call ends, so a decline on the answer screen can tell
            // the server (reject).
            mainHandler.removeCallbacks(inviteLockTimeoutTask);
            setState(21, "attachSession()");
        }
        return true;
    }

    /** Removes one scene; the call is torn down when the last scene goes. */
    public void releaseCallScene(String scene) {
        // Example: with targetList [activity, fw], removing fw stops at the second check; removing
        // activity next ends the call and clears everything.
        log().logWarning("[TARGET] detachSession(" + scene + ") " + targetList);
        // An unknown scene is ignored, so detaching the same scene twice changes nothing.
        if (!targetList.remove(scene)) {
            log().logWarning("没有匹配到绑定会话窗口对象 解绑会话中断!!");
            return;
        }
        if (!targetList.isEmpty()) {
            log().logWarning("绑定会话窗口对象 列表不为空 解绑会话中断!!");
            return;
        }
        if (currentSession != null) {
            // The last scene leaving ends a live call as a user operation, with onCallClosed but
            // no onHangup.
            endCall(new EventInfo(true, 0, scene), false);
        }
        eventListener.setEnabled(false);
        myPreview = null;
        sessionPreview = null;
        mySurfaceView = null;
        sessionSurfaceView = null;
        floatShown = false;
        floatWindow = null;
        // Cancels every pending timer, tick, re-posted event and flush task; listener changes
        // still queued then wait for the next dispatch.
        mainHandler.removeCallbacksAndMessages(null);
        log().flush();
    }

    /**
     * release(scene) and detachSession(scene) both run the same scene removal.
     */
    @Override
    public void release(String scene) {
        releaseCallScene(scene);
    }

    @Override
    public void detachSession(String scene) {
        releaseCallScene(scene);
    }

    @Override
    public TXCloudVideoView getLocalPreview() {
        // The view is rebuilt when it is missing or has lost its surface view; an existing
        // SurfaceView is reused, so after releaseCallScene a fresh pair is made.
        if (myPreview == null || myPreview.getSurfaceView() == null) {
            if (mySurfaceView == null) {
                mySurfaceView = new SurfaceView(context);
            }
            myPreview = new TXCloudVideoView(mySurfaceView);
        }
        return myPreview;
    }

    @Override
    public TXCloudVideoView getRemotePreview() {
        // Same rebuild rule as getLocalPreview, for the peer's view.
        if (sessionPreview == null || sessionPreview.getSurfaceView() == null) {
            if (sessionSurfaceView == null) {
                sessionSurfaceView = new SurfaceView(context);
            }
            sessionPreview = new TXCloudVideoView(sessionSurfaceView);
        }
        return sessionPreview;
    }

    @Override
    public void setVideoMode(boolean show, boolean isVideo) {
        log().logWarning("[EVENT] setVideoMode(" + show + ", " + isVideo + ")");
        // The window is created once while show stays true and dismissed once when it turns false,
        // so repeating the same show value does not duplicate it.
        if (show && floatWindow == null) {
            floatWindow = new FloatWindowTouchListener(this);
            floatWindow.showFloatWindow();
        } else if (!show && floatWindow != null) {
            FloatWindowTouchListener window = floatWindow;
            floatWindow = null;
            window.dismissFloatWindow();
        }
        floatShown = show;
        final boolean open = isVideo;
        // onCameraChanged is sent on every call, whether or not the window changed.
        dispatch(l -> {
            l.onCameraChanged(open);
            return Unit.INSTANCE;
        });
    }

    // ---------------------------------------------------------------- call control

    /** Takes the outgoing lock from idle; it is given back after timeoutMillis if no call follows. */
    @Override
    public boolean tryLockCall(long timeoutMillis) {
        log().logWarning("[EVENT] tryLockCall()");
        // Fails in any state other than 0, or while an invite is held.
        if (!isIdle()) {
            log().logWarning("呼叫锁定失败！！！");
            return false;
        }
        setState(1, "tryLockCall()");
        // Example: tryLockCall(5000) with no attachSession within 5 s posts -23, which returns
        // state 1 to 0 without telling listeners.
        mainHandler.postDelayed(callLockTimeoutTask, timeoutMillis);
        return true;
    }

    @Override
    public void setRemoteSession(String userId, RtcCallingSessionInfo sessionInfo) {
        log().logWarning("[EVENT] setRemoteSession(" + userId + ")");
        // Replaces the session without changing state or timers; userId is only logged.
        this.currentSession = sessionInfo;
    }

    /** The caller enters the room; the peer has 60 s to join before the call times out. */
    @Override
    public void call() {
        log().logWarning("[EVENT] call()");
        RtcCallingSessionInfo info = currentSession;
        // With no session no room is entered; listeners get a failure notice instead.
        if (info == null) {
            log().logError("currentSession == null");
            dispatch(CallFailedNotice.INSTANCE);
            return;
        }
        // The engine audio is unmuted on each attempt, whatever setMuted last stored in muted.
        rtcEngine.setLocalAudioMuted(false);
        rtcEngine.enterRoom(info);
        // Two clocks start: 10 s for room entry, removed by engine event 1 or 6, and 60 s for the
        // peer, removed by event 3; each does nothing if the state has moved on.
        mainHandler.postDelayed(enterRoomFailTask, 10000L);
        mainHandler.postDelayed(noAnswerTimeoutTask, 60000L);
    }

    /** The callee enters the room of the attached session. */
    public void accept() {
        log().logWarning("[EVENT] accept()");
        RtcCallingSessionInfo info = currentSession;
        if (info == null) {
            log().logError("currentSession == null");
            dispatch(AcceptFailedNotice.INSTANCE);
            return;
        }
        rtcEngine.setLocalAudioMuted(false);
        rtcEngine.enterRoom(info);
        // Only the room-entry clock runs for the callee; there is no 60 s answer wait.
        mainHandler.postDelayed(enterRoomFailTask, 10000L);
        // Listeners hear of the answer at once, before the engine confirms entry; a failure later
        // arrives as event 6 or the -22 timer.
        dispatch(AnsweredNotice.INSTANCE);
    }

    /** The caller gives up before the peer answered. */
    @Override
    public void cancel() {
        log().logWarning("[EVENT] cancel()");
        // Code 1 marks a caller cancel; notifyHangup true adds onHangup after onCallClosed.
        endCall(new EventInfo(true, 1, "cancel"), true);
    }

    /** The callee declines the invite: the server is told, then the call is ended here. */
    public void reject() {
        log().logWarning("[EVENT] reject()");
        BelmeZoAttachment invite = invitation;
        // The server is told only while an invite is held; endCall runs either way.
        if (invite != null) {
            new CallInviteHandler(this).denyInvite(invite);
            closeInvited();
        }
        // Code 2 as a user operation, with onHangup.
        endCall(new EventInfo(true, 2, "reject"), true);
    }

    public void hangup() {
        hangUp(true);
    }

    /** Ends the call; isUserOp tells settlement whether this side hung up. */
    public void hangUp(boolean isUserOp) {
        log().logWarning("[EVENT] hangup(" + isUserOp + ")");
        // Code 0 with no reason; isUserOp reaches billing only if the call is in state 41.
        endCall(new EventInfo(isUserOp, 0, null), true);
    }

    /**
     * Settles the bill if billing ran, leaves the room and goes back to idle, then tells the
     * listeners that the call is closed (onCallClosed: the call screen, the waiting page and the
     * float window close on it). notifyHangup also reports onHangup.
     */
    private void endCall(EventInfo event, boolean notifyHangup) {
        // Order matters: billing is settled while the state still reads 41, and the room exit is
        // decided on the state before it is reset to 0 below.
        RtcCallingSessionInfo info = currentSession;
        // Only state 41 settles here; 48, after a connection loss, does not.
        if (info != null && stateCode == 41) {
            billing.requestEndBilling(event, cameraOn, remoteCameraOn);
        }
        // Billing is stopped on every end, settled or not.
        billing.stop();
        im.endSession();
        // The exit is skipped only for 0, 1 and 20; 2 and 21 request an exit even if entry never
        // finished.
        if (stateCode != 0 && stateCode != 1 && stateCode != 20) {
            rtcEngine.exitRoom();
        }
        // Every timer is removed so that none fires into the next call.
        mainHandler.removeCallbacks(noAnswerTimeoutTask);
        mainHandler.removeCallbacks(enterRoomFailTask);
        mainHandler.removeCallbacks(callLockTimeoutTask);
        mainHandler.removeCallbacks(inviteLockTimeoutTask);
        mainHandler.removeCallbacks(billingWaitTimeoutTask);
        mainHandler.removeCallbacks(tickTask);
        // With the invite and the session cleared, isIdle is true once the state is 0.
        closeInvited();
        currentSession = null;
        isStartLocalPreview = false;
        cameraOn = false;
        remoteCameraOn = false;
        startTime = 0L;
        // The state is idle before listeners are told, so a listener can take a new lock from
        // onCallClosed.
        setState(0, "endCall(" + event + ")");
        // Sent on every end, even when no call was running, for example cancel() while idle.
        dispatch(CallClosedNotice.INSTANCE);
        if (notifyHangup) {
            dispatch(HangupNotice.INSTANCE);
        }
    }

    @Override
    public void release() {
        releaseAll();
    }

    /** Drops every scene and ends any call, as on logout. */
    private void releaseAll() {
        // Ends a call only if one is in progress; unlike releaseCallScene it leaves the preview
        // and float window fields as they are.
        if (currentSession != null || stateCode != 0) {
            endCall(new EventInfo(false, 0, null), true);
        }
        // With no scenes left isInitialized is false, and the next attachSession sets up a fresh
        // call.
        targetList.clear();
        eventListener.setEnabled(false);
        mainHandler.removeCallbacksAndMessages(null);
    }

    // ---------------------------------------------------------------- media

    @Override
    public void startLocalPreview() {
        log().logWarning("[op] 开启" + (frontCamera ? "前置" : "后置") + "摄像头");
        // The render mode and preview are bound once per call; later calls only unmute video.
        // endCall resets the flag, so the next call binds again.
        if (!isStartLocalPreview) {
            isStartLocalPreview = true;
            rtcEngine.setCustomRenderMode(1);
            rtcEngine.setLocalPreview(frontCamera, getLocalPreview());
        }
        rtcEngine.muteLocalVideo(false);
        // cameraOn is also what endCall passes to billing settlement.
        cameraOn = true;
        dispatch(l -> {
            l.onLocalCameraChanged(true, false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void stopLocalPreview() {
        log().logWarning("[op] 关闭摄像头");
        // Video is muted, not unbound, so startLocalPreview can resume without binding again.
        rtcEngine.muteLocalVideo(true);
        cameraOn = false;
        dispatch(l -> {
            l.onLocalCameraChanged(false, false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setFrontCameraOn(boolean front) {
        // No engine call when the requested side is already active.
        if (frontCamera == front) {
            return;
        }
        frontCamera = front;
        rtcEngine.switchCamera(front);
    }

    @Override
    public void switchCamera() {
        log().logWarning("[EVENT] switchCamera()");
        setFrontCameraOn(!frontCamera);
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override
    public boolean isCameraOn() {
        return cameraOn;
    }

    @Override
    public void enableMic(boolean on) {
        log().logWarning("[EVENT] enableMic(" + on + ")");
        // micOn and muted are separate flags on separate engine calls; call() and accept() reset
        // only the setLocalAudioMuted one on the engine.
        micOn = on;
        rtcEngine.muteLocalAudio(!on);
    }

    @Override
    public boolean isMicOn() {
        return micOn;
    }

    @Override
    public void setMuted(boolean mute) {
        log().logWarning("[EVENT] setMuted(" + mute + ")");
        muted = mute;
        rtcEngine.setLocalAudioMuted(mute);
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean setSpeakerOn(boolean on) {
        log().logWarning("[EVENT] setHandsFree(" + on + ")");
        speakerOn = on;
        rtcEngine.setSpeakerRoute(on);
        dispatch(new SpeakerChangedNotice(on));
        // Returns the value just set.
        return speakerOn;
    }

    @Override
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    /** Snapshots the peer's video into savePath; the callback gets 1 on success, 2 on failure. */
    @Override
    public void snapshotRemoteVideo(String savePath, ResultCallback<RtcCalling> callback) {
        RtcCallingSessionInfo info = currentSession;
        // With no session or no callback nothing happens, and the callback is never called.
        if (info == null || callback == null) {
            return;
        }
        // The session id names the peer whose video is captured.
        String uid = info.getSessionId();
        rtcEngine.snapshotRemoteVideo(uid, 0, new SnapshotCompleteListener(callback, this, uid, savePath, info));
    }

    // ---------------------------------------------------------------- queries

    @Override
    public RtcCallingSessionInfo getSessionInfo() {
        return currentSession;
    }

    /** 1 caller, 2 callee, 0 with no session. */
    @Override
    public int getRole() {
        RtcCallingSessionInfo info = currentSession;
        if (info == null) {
            return 0;
        }
        return info.isCaller() ? 1 : 2;
    }

    /** Milliseconds chatted since billing started, 0 before. */
    @Override
    public int getStatus() {
        if (startTime <= 0L) {
            return 0;
        }
        // Example: startTime 10000 and now 70000 give 60000. The int cast holds about 24.8 days of
        // milliseconds.
        return (int) (System.currentTimeMillis() - startTime);
    }

    /** The same as getStatus: milliseconds chatted, 0 before billing started. */
    @Override
    public int callDurationMillis() {
        return getStatus();
    }

    @Override
    public boolean isBusy() {
        return !isIdle();
    }

    @Override
    public boolean isInCall() {
        // 48 counts as in call, so a lost connection still shows as chatting.
        return stateCode == 41 || stateCode == 48;
    }

    @Override
    public boolean isInitialized() {
        // True from the first attachSession until the last scene is released or releaseAll runs.
        return !targetList.isEmpty();
    }

    @Override
    public boolean isSessionActive() {
        return currentSession != null;
    }

    // ---------------------------------------------------------------- timers

    public void onTimerEvent(int code, Object... params) {
        // The timer fields run on mainHandler, so they reach handleTimer directly; a call from
        // another thread is posted as a TimerEventTask.
        if (!isMainThread()) {
            mainHandler.post(new TimerEventTask(this, code, params));
            return;
        }
        // params are not read by any timer code.
        handleTimer(code);
    }

    public void onPostedTimerEvent(int code, Object... params) {
        handleTimer(code);
    }

    /**
     * Each code rechecks the state, so a timer that fires after the call moved on does nothing.
     */
    private void handleTimer(int code) {
        switch (code) {
            case -21:
                // Still waiting for the peer after 60 s.
                if (isState(2) || isState(3)) {
                    // Listeners get onNoAnswer and onCallConnected, then onCallClosed from
                    // endCall, but no onHangup.
                    dispatch(NoAnswerNotice.INSTANCE);
                    dispatch(new CallConnectedNotice());
                    endCall(new EventInfo(false, -21, "timeout"), false);
                }
                break;
            case -22:
                // 2 and 21 mean attached with the room not yet entered; engine event 1 would have
                // moved them to 3 or 23.
                if (isState(2) || isState(21)) {
                    log().logError("进房超时");
                    dispatch(NetDisconnectNotice.INSTANCE);
                    endCall(new EventInfo(false, -22, "enter room timeout"), false);
                }
                break;
            case -23:
                // The outgoing lock lapses silently: the state goes back to 0 with no listener
                // event and no endCall.
                if (isState(1)) {
                    setState(0, "onEvent(EVENT_ERR_CALL_UNLOCK)");
                }
                break;
            case -24:
                // The invite lock lapses the same way and also drops the held invite.
                if (isState(20)) {
                    closeInvited();
                    setState(0, "onEvent(EVENT_ERR_INVITE_UNLOCK)");
                }
                break;
            case -25:
                // This timer fires 15 s after the last bill event 21; startChatting removes it, so
                // it only ends calls whose billing never began.
                if (currentSession != null && stateCode != 41) {
                    log().logError("等待计费超时");
                    dispatch(CallTimeoutNotice.INSTANCE);
                    endCall(new EventInfo(false, -25, "billing wait timeout"), false);
                }
                break;
            case 62:
                // The tick runs while chatting or reconnecting; once the state leaves 41 and 48 it
                // stops reposting itself.
                if (isState(41) || isState(48)) {
                    // Example: billing that started 3000 ms ago gives onVideoStatus(3000).
                    final int status = getStatus();
                    dispatch(l -> {
                        l.onVideoStatus(status);
                        return Unit.INSTANCE;
                    });
                    // Removing before posting keeps at most one tick pending, even if
                    // startChatting already posted one.
                    mainHandler.removeCallbacks(tickTask);
                    mainHandler.postDelayed(tickTask, 1000L);
                }
                break;
            default:
                log().logError("未处理的消息 onEvent(" + code + ")");
        }
    }

    // ---------------------------------------------------------------- billing

    /** Billing events; params[0] is the session they belong to. */
    public void onBillEvent(int code, Object... params) {
        if (!isMainThread()) {
            mainHandler.post(new BillEventTask(this, code, params));
            return;
        }
        Object[] args = unwrap(params);
        RtcCallingSessionInfo info = currentSession;
        // Events for another session, or with no session, are dropped, so a late bill event from
        // an earlier call cannot end the current one.
        if (info == null || args.length == 0 || !(args[0] instanceof RtcCallingSessionInfo)
                || !info.isSameSession((RtcCallingSessionInfo) args[0])) {
            log().logError("[BILL] 会话信息不匹配 onBillEvent(" + code + ")");
            return;
        }
        switch (code) {
            case 20:
                // Repeats are harmless, because startChatting returns when the state is already
                // 41.
                startChatting("onBillEvent(EVENT_API_START_BILLING_HTTP)");
                break;
            case 21:
                // Each 21 restarts the 15 s wait, so the deadline counts from the latest one.
                mainHandler.removeCallbacks(billingWaitTimeoutTask);
                mainHandler.postDelayed(billingWaitTimeoutTask, 15000L);
                break;
            case 22:
                log().logWarning("[BILL] 结算完成 " + (args.length > 1 ? args[1] : null));
                break;
            case 61:
                // The coin count is stored on the session before listeners are told; a missing or
                // non-Integer value is ignored.
                if (args.length > 1 && args[1] instanceof Integer) {
                    int coin = (Integer) args[1];
                    info.setMyCoin(coin);
                    dispatch(new StatusCodeNotice(coin));
                }
                break;
            case -2:
                // Like -3, -5, -6 and -7, this ends the call after its own notice, without
                // onHangup.
                dispatch(new InsufficientCoinNotice(info));
                endCall(new EventInfo(false, -2, "coin not enough"), false);
                break;
            case -3:
                // With a recharge response the listeners get it, otherwise a plain charge error;
                // both paths then send the network error notice.
                if (args.length > 1 && args[1] instanceof RechargeSuccessResponse) {
                    dispatch(new RechargeResultNotice((RechargeSuccessResponse) args[1]));
                } else {
                    dispatch(ChargeErrorNotice.INSTANCE);
                }
                dispatch(NetworkErrorNotice.INSTANCE);
                endCall(new EventInfo(false, -3, "charge error"), false);
                break;
            case -4:
                // The heartbeat is retried sooner by the billing service; nothing to show.
                log().logWarning("[BILL] 扣费失败，等待重试");
                break;
            case -5: {
                // A String second argument is both shown and used as the end reason; otherwise the
                // default text takes its place in both.
                String msg = args.length > 1 && args[1] instanceof String ? (String) args[1] : "网络异常";
                dispatch(new TextNotice(msg));
                dispatch(CallFailedNotice.INSTANCE);
                endCall(new EventInfo(false, -5, msg), false);
                break;
            }
            case -6:
                dispatch(new CoinShortageCallback(info));
                endCall(new EventInfo(false, -6, "coin shortage"), false);
                break;
            case -7: {
                // Missing or mistyped values fall back to result 0 and the default text.
                int result = args.length > 1 && args[1] instanceof Integer ? (Integer) args[1] : 0;
                String msg = args.length > 2 && args[2] instanceof String ? (String) args[2] : "认证异常";
                dispatch(new ErrorDetailNotice(result, msg));
                endCall(new EventInfo(false, -7, msg), false);
                break;
            }
            default:
                log().logError("未处理的消息 onBillEvent(" + code + ")");
        }
    }

    private void startChatting(String reason) {
        // Only the first start counts, so a repeat does not reset startTime or the tick.
        if (isState(41)) {
            return;
        }
        // The wait is cancelled first, so -25 cannot end a call whose billing did start.
        mainHandler.removeCallbacks(billingWaitTimeoutTask);
        setState(41, reason);
        // startTime drives getStatus and the time each tick reports.
        startTime = System.currentTimeMillis();
        billing.start();
        mainHandler.removeCallbacks(tickTask);
        // The first tick comes one second later; handleTimer(62) reposts from there.
        mainHandler.postDelayed(tickTask, 1000L);
    }

    // ---------------------------------------------------------------- IM

    public void dispatchEvent(int code, Object... params) {
        if (!isMainThread()) {
            mainHandler.post(new ImEventTask(this, code, params));
            return;
        }
        // Takes back out the arguments that ImEventTask wrapped.
        Object[] args = unwrap(params);
        switch (code) {
            case 40:
                // The server's own start notice, for the side that did not ask for billing.
                if (currentSession != null && isStateNotIn(0, 1, 20, 41)) {
                    startChatting("onEvent(EVENT_IM_START_BILLING_IM)");
                }
                break;
            case 41:
                // The caller cancelled before this side answered.
                if (isState(20)) {
                    // An invite not yet attached is only dropped: there is no room to leave and no
                    // endCall, so listeners get a dismiss but no onCallClosed.
                    mainHandler.removeCallbacks(inviteLockTimeoutTask);
                    closeInvited();
                    setState(0, "onEvent(EVENT_IM_CALL_CANCEL)");
                    dispatch(DismissNotice.INSTANCE);
                } else if (currentSession != null && !currentSession.isCaller() && stateCode != 41) {
                    dispatch(DismissNotice.INSTANCE);
                    endCall(new EventInfo(false, 41, "call cancel"), false);
                }
                break;
            case 63:
                // Both the message and its gift must be present with the right types, or nothing
                // is sent.
                if (args.length > 1 && args[0] instanceof IMMessage && args[1] instanceof GiftAttachment) {
                    dispatch(new MessageNotice((IMMessage) args[0], (GiftAttachment) args[1]));
                }
                break;
            case 64:
                if (args.length > 0 && args[0] instanceof SystemTipsAttachment) {
                    String text = ((SystemTipsAttachment) args[0]).msg;
                    // Tip text that is empty or missing is not shown.
                    if (text != null && !text.isEmpty()) {
                        dispatch(new TextNotice(text));
                    }
                }
                break;
            case -42:
                log().logWarning("[EVENT][IM] 用户登出");
                // Logout ends the call after telling listeners, even when no call is running.
                dispatch(LoginFailNotice.INSTANCE);
                endCall(new EventInfo(false, -42, "logout"), false);
                break;
            default:
                log().logError("未处理的消息 dispatchEvent(" + code + ")");
        }
    }

    // ---------------------------------------------------------------- TRTC engine

    @Override
    public void onRtcErrorEvent(int event, Object... args) {
        if (!isMainThread()) {
            mainHandler.post(new RtcErrorEventTask(this, event, args));
            return;
        }
        Object[] a = unwrap(args);
        // The error code is the first argument when it is an Integer, and 0 otherwise.
        int errorCode = a.length > 0 && a[0] instanceof Integer ? (Integer) a[0] : 0;
        // Without a session, engine errors are only logged.
        if (currentSession == null) {
            log().logWarning("RTC 错误 不处理");
            return;
        }
        switch (event) {
            case 68:
                dispatch(new CameraErrorCode(errorCode));
                break;
            case 69:
                dispatch(new MicErrorCode(errorCode));
                break;
            case 70:
                dispatch(new VideoEncodeError(errorCode));
                break;
            case 71:
                dispatch(new AudioEncodeError(errorCode));
                break;
            case 72:
                dispatch(new SpeakerErrorCode(errorCode));
                break;
            case 73:
                dispatch(new ProgramError(errorCode));
                break;
            default:
                log().logError("未处理的消息 onRtcErrorEvent(" + event + ")");
        }
    }

    @Override
    public void onRtcEvent(int event, Object... args) {
        if (!isMainThread()) {
            mainHandler.post(new RtcEventTask(this, event, args));
            return;
        }
        Object[] a = unwrap(args);
        RtcCallingSessionInfo info = currentSession;
        switch (event) {
            case 1:
                mainHandler.removeCallbacks(enterRoomFailTask);
                // Entering the room cancels the entry clock and moves to 23 for a callee, or to 3
                // otherwise, even with no session.
                setState(info != null && !info.isCaller() ? 23 : 3, "onEvent(EVENT_ENTER_ROOM_SUCCESS)");
                // Local audio starts only once the room is entered.
                rtcEngine.startLocalAudio();
                break;
            case 2:
                // Skipped when already idle, as after endCall.
                if (stateCode != 0) {
                    setState(0, "onEvent(EVENT_EXIT_ROOM_SUCCESS)");
                }
                break;
            case 3: {
                String uid = a.length > 0 ? (String) a[0] : "";
                // The state is checked before the user id; a peer entering outside 3 or 23 is only
                // logged.
                if (isStateNotIn(3, 23)) {
                    log().logError("RTCCalling 状态异常 用户进入，实际状态为 " + stateCode);
                    return;
                }
                // Another user, or no session, gives an error notice, but the call goes on.
                if (info == null || !uid.equals(info.getSessionId())) {
                    dispatch(EnterSessionErrorNotice.INSTANCE);
                    return;
                }
                // The peer has joined, so the 60 s no-answer wait ends.
                mainHandler.removeCallbacks(noAnswerTimeoutTask);
                setState(info.isCaller() ? 5 : 24, "onEvent(EVENT_USER_ENTER)");
                // Both sides are in the room now: the screens switch from waiting to the call.
                final TXCloudVideoView mine = getLocalPreview();
                final TXCloudVideoView theirs = getRemotePreview();
                dispatch(l -> {
                    l.onPreviewReady(mine, theirs);
                    return Unit.INSTANCE;
                });
                // Billing gets the session now and schedules a coin check; chatting itself starts
                // only on bill event 20 or IM event 40.
                billing.setSessionInfo(info);
                billing.delayCheckCoin();
                break;
            }
            case 4:
            case 5:
                // Being removed from the room or the room closing ends a live call, with the event
                // code as its reason.
                if (info != null) {
                    dispatch(DismissNotice.INSTANCE);
                    endCall(new EventInfo(false, event, "kick out or room destroyed"), false);
                }
                break;
            case 6:
                // Entry failed: the entry clock is cancelled and the failure notice is chosen by
                // state, 2 or 21; in any other state the call is left running.
                mainHandler.removeCallbacks(enterRoomFailTask);
                if (isState(2)) {
                    dispatch(CallFailedNotice.INSTANCE);
                } else if (isState(21)) {
                    dispatch(AcceptFailedNotice.INSTANCE);
                } else {
                    log().logError("RTCCalling 状态异常 进房失败，实际状态为 " + stateCode);
                    return;
                }
                endCall(new EventInfo(false, 6, "enter room fail"), false);
                break;
            case 7: {
                String uid = a.length > 0 ? (String) a[0] : "";
                // With no session, a peer leaving only brings a missed-session notice.
                if (info == null) {
                    dispatch(MissedSessionNotice.INSTANCE);
                    return;
                }
                // Another user leaving is ignored.
                if (!uid.equals(info.getSessionId())) {
                    return;
                }
                // The peer left: for the caller before billing this is a refusal.
                if (info.isCaller() && stateCode != 41) {
                    dispatch(new CallRejectedNotice());
                } else {
                    dispatch(CancelNotice.INSTANCE);
                }
                endCall(new EventInfo(false, 7, "user leave"), false);
                break;
            }
            case 65: {
                String uid = a.length > 0 ? (String) a[0] : "";
                // The camera counts as on only when the second argument is Boolean TRUE; a missing
                // value means off.
                final boolean enabled = a.length > 1 && Boolean.TRUE.equals(a[1]);
                if (info == null || !uid.equals(info.getSessionId())) {
                    log().logError("用户摄像头改变 userId != sessionId()");
                    return;
                }
                // Stored for settlement in endCall.
                remoteCameraOn = enabled;
                if (enabled) {
                    // The peer's video is bound to the remote preview on each enable and unbound
                    // on each disable.
                    rtcEngine.startRemoteView(uid, getRemotePreview());
                    dispatch(new StatusUpdateNotice(uid, true));
                } else {
                    rtcEngine.stopRemoteView(uid);
                    dispatch(new StatusRefreshNotice(uid, false));
                }
                break;
            }
            case 66:
                // Losing the connection while chatting moves to 48; the tick keeps running, and
                // nothing is settled here.
                if (isState(41)) {
                    setState(48, "onEvent(EVENT_CONNECTION_LOST)");
                    dispatch(EndedNotice.INSTANCE);
                } else if (info != null) {
                    // Before chatting only listeners are told; the state does not change.
                    dispatch(DeclinedNotice.INSTANCE);
                }
                break;
            case 67:
                // Recovery returns to 41 without touching startTime or billing, so the chat time
                // counts straight through the outage.
                if (isState(48)) {
                    setState(41, "onEvent(EVENT_CONNECTION_RECOVERY)");
                    dispatch(ConnectingNotice.INSTANCE);
                }
                break;
            default:
                log().logError("未处理的消息 onRtcEvent(" + event + ")");
        }
    }
}
