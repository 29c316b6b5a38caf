/*
 * Runs one-to-one video calls on top of a process-wide TrtcCallEngine and tracks progress in an
 * integer state. A call is first reserved by tryLockMatch or tryLockInvited from state 0.
 * attachSession then binds a single target, and call or accept enters the room. Engine callbacks
 * arrive through onRtcEvent, onRtcErrorEvent and onEvent2. They move the state and are fanned out
 * to PushListener delegates by dispatchToDelegates, which defers listener adds and removes made
 * during a dispatch. hangup and detachSession return the state to 0 and cancel every pending task
 * on mainHandler.
 */
package app.live.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import app.call.error.ResultCallback
import app.call.trtc.AddListenerTask
import app.call.trtc.EventListener
import app.call.trtc.GatedEventListener
import app.call.trtc.RoomController
import app.call.trtc.TrtcCallEngine
import app.jaltedor.CallEventListener
import app.jaltedor.CallLifecycle
import app.jaltedor.CallNetworkController
import app.core.async.ThreadUtils
import app.filelog.LogService
import com.tencent.rtmp.ui.TXCloudVideoView
import belmezo.match.session.RtcMatchSimpleSessionInfo

/**
 * Receives engine events through eventListener and call events through ringer, because both are
 * built with this controller.
 */
class RtcCallController(val context: Context) : PushController, EventListener, CallEventListener {

    /**
     * Set true by openCamera and false by pause and detachSession. It is the first value passed to
     * every onStateChanged.
     */
    var isLocalPreviewing = false
    /**
     * Changed only by engine event 65 for the current session's user, and cleared by
     * detachSession.
     */
    var remoteCameraOn = false
    /**
     * Guards the one-time engine preview start in openCamera.
     */
    var isStartLocalPreview = false
    /**
     * Enabled by attachSession and disabled by detachSession.
     */
    val eventListener: GatedEventListener
    /**
     * The same engine instance is shared by every controller in the process, so calls such as
     * exitRoom act on that shared engine.
     */
    val rtcEngine: RoomController
    val ringer: CallLifecycle
    /**
     * Runs the two timeout tasks and the connect check. detachSession and hangup remove everything
     * posted here.
     */
    val mainHandler: Handler
    /**
     * Changed directly only when no dispatch is running. Otherwise changes go through
     * pendingChanges.
     */
    val delegates: MutableList<PushListener>

    // listener changes requested while dispatching; applied once dispatching is done
    val pendingChanges: MutableList<DelegateChange>

    init {
        eventListener = GatedEventListener(this)
        // Locking on the class object means two controllers built at the same time create only one
        // engine. The application context keeps the shared engine from holding the caller's
        // context.
        rtcEngine = synchronized(TrtcCallEngine::class.java) {
            if (TrtcCallEngine.instance == null) {
                TrtcCallEngine.instance = TrtcCallEngine(context.applicationContext)
            }
            // Registration is queued on a background thread for each new controller, even when the
            // engine already existed, so it can finish after init returns.
            ThreadUtils.executeBackground(AddListenerTask(eventListener))
            TrtcCallEngine.instance!!
        }
        // Started by attachSession and stopped by detachSession.
        ringer = CallNetworkController(context, this)
        mainHandler = Handler(Looper.getMainLooper())
        delegates = mutableListOf()
        pendingChanges = mutableListOf()
    }

    /**
     * Binds at most one target. A second attach while one is bound is logged and ignored. Example:
     * after tryLockMatch sets state 1, attachSession("x", true) cancels the match timeout and
     * moves to state 2. An incoming attach after tryLockInvited moves from 20 to 21.
     */
    override fun attachSession(target: String, outgoing: Boolean) {
        LogService.instance.logWarning("[TARGET] attachSession($target) $targetList")
        if (targetList.isNotEmpty()) {
            LogService.instance.logError("[TARGET] attachSession targetList.isNotEmpty(): $targetList")
            return
        }
        targetList += target
        this@RtcCallController.isOutgoing = outgoing
        eventListener.enabled = true
        frontCamera = true
        // Clearing this lets the next openCamera, usually from reset, start the engine preview
        // again.
        isStartLocalPreview = false
        // The views should already have been cleared by the last detachSession. Leftovers are only
        // logged here, not cleared.
        if (myPreview != null || sessionPreview != null) {
            LogService.instance.logError("myPreview != null || sessionPreview != null")
        }
        if (outgoing) {
            // The outgoing path cancels the match timeout. The incoming path cancels the invite
            // timeout. Either way the 5 second timer started by tryLockMatch or tryLockInvited will
            // not fire after a successful attach.
            mainHandler.removeCallbacks(matchTimeoutTask)
            setState(2, "attachSession()")
        } else {
            if (invitedSession == null) {
                LogService.instance.logError("invitedSession is null")
            } else {
                LogService.instance.logWarning("invitedSession $invitedSession")
            }
            // The pending invite becomes the active session, then closeInvited below clears the
            // invite slot. This assignment must run before that call, or the session is lost.
            sessionInfo = invitedSession
            mainHandler.removeCallbacks(invitedTimeoutTask)
            setState(21, "attachSession()")
        }
        ringer.start()
        closeInvited()
    }

    /**
     * Chooses which path the room events take: states 3 and 5 with the outgoing notifiers, or 23
     * and 24 with the incoming ones.
     */
    var isOutgoing = true
    /**
     * attachSession adds only when the list is empty, so it never holds more than one entry.
     */
    val targetList: MutableList<String> = mutableListOf()

    /**
     * Tears down only when the named target was bound and no target remains. Example:
     * detachSession("y") while the list is ["x"] removes nothing and returns without teardown.
     */
    override fun detachSession(target: String) {
        LogService.instance.logWarning("[TARGET] detachSession($target) $targetList")
        val success = targetList.remove(target)
        LogService.instance.logWarning("[TARGET] detachSession targetList.remove($target) : $success $targetList")
        if (!success) {
            LogService.instance.logWarning("没有匹配到绑定会话窗口对象 解绑会话中断!!")
            return
        }
        if (targetList.isNotEmpty()) {
            LogService.instance.logWarning("绑定会话窗口对象 列表不为空 解绑会话中断!!")
            return
        }

        eventListener.enabled = false

        // The session and all four view references are cleared. getLocalView returns null until
        // reset builds them again.
        sessionInfo = null
        myPreview = null
        sessionPreview = null
        mySurfaceView = null
        sessionSurfaceView = null
        rtcEngine.exitRoom()
        isLocalPreviewing = false
        remoteCameraOn = false
        ringer.stop()
        // A null token removes every callback and message on mainHandler, including both timeout
        // tasks and the connect check.
        mainHandler.removeCallbacksAndMessages(null)
        closeInvited()
        // Back in state 0, tryLockMatch and tryLockInvited can succeed again.
        setState(0, "detachSession()")
        LogService.instance.flush()
    }

    /**
     * Builds fresh surfaces and previews, then opens the camera with the last facing. Because
     * myPreview now exists, openCamera does not return early.
     */
    override fun reset() {
        mySurfaceView = SurfaceView(context)
        // The surface views are kept so getLocalView and getRemoteView can rebuild a preview
        // that lost its surface.
        myPreview = TXCloudVideoView(mySurfaceView!!)
        sessionSurfaceView = SurfaceView(context)
        sessionPreview = TXCloudVideoView(sessionSurfaceView!!)
        rtcEngine.setLocalVideoParams()
        openCamera(frontCamera)
    }

    override fun setSpeakerOn(on: Boolean) {
        rtcEngine.muteLocalVideo(on)
    }

    // opens the front or back camera
    override fun openCamera(front: Boolean): Boolean {
        if (myPreview == null) {
            LogService.instance.logError("openCamera myPreview == null")
            return front
        }
        LogService.instance.logWarning("[op] 开启" + (if (front) "前置" else "后置") + "摄像头")
        frontCamera = front
        // The engine preview is started only once per attach. isStartLocalPreview is cleared in
        // attachSession, so a later call here only updates the facing and notifies listeners.
        if (isStartLocalPreview) {
            LogService.instance.logWarning("TRTC startLocalPreview ignore!! isStartLocalPreview: $isStartLocalPreview")
        } else {
            isStartLocalPreview = true
            rtcEngine.setCustomRenderMode(1)
            LogService.instance.logWarning("TRTC startLocalPreview " + Thread.currentThread().name)
            // getLocalView cannot return null here, because myPreview was checked above and
            // getLocalView only ever replaces it.
            rtcEngine.setLocalPreview(front, getLocalView()!!)
        }
        // The local video is unmuted on every call, including when the engine preview had already
        // been started.
        rtcEngine.muteLocalVideo(false)
        isLocalPreviewing = true
        dispatchToDelegates(delegates) { listener ->
            listener.onStateChanged(isLocalPreviewing, front)
        }
        return frontCamera
    }

    /**
     * Flips the stored facing before telling the engine. Example: true becomes false, and
     * listeners and the caller get false.
     */
    override fun switchCamera(): Boolean {
        LogService.instance.logWarning("[EVENT] switchCamera()")
        frontCamera = !frontCamera
        rtcEngine.switchCamera(frontCamera)
        dispatchToDelegates(delegates) { listener ->
            listener.onStateChanged(isLocalPreviewing, frontCamera)
        }
        return frontCamera
    }

    override fun isFrontCamera(): Boolean {
        return frontCamera
    }

    // closes the camera
    override fun pause() {
        LogService.instance.logWarning("[EVENT] stopPrewView()")
        LogService.instance.logWarning("[op] 关闭摄像头")
        LogService.instance.logWarning("TRTC stopLocalPreview " + Thread.currentThread().name)
        rtcEngine.muteLocalVideo(true)
        isLocalPreviewing = false
        dispatchToDelegates(delegates) { listener ->
            listener.onStateChanged(isLocalPreviewing, frontCamera)
        }
    }

    override fun resume() {
        // getLocalView must be non-null here, so reset has to have run since the last
        // detachSession or the !! throws.
        rtcEngine.setLocalPreview(frontCamera, getLocalView()!!)
    }

    override fun setFlashOn(on: Boolean) {
        rtcEngine.setLocalAudioMuted(on)
    }

    /**
     * Written by reset and rebuilt lazily by getLocalView and getRemoteView. All four are cleared
     * by detachSession.
     */
    var myPreview: TXCloudVideoView? = null
    var sessionPreview: TXCloudVideoView? = null
    var mySurfaceView: SurfaceView? = null
    var sessionSurfaceView: SurfaceView? = null

    // own camera view, rebuilt from the surface view if it lost its surface
    override fun getLocalView(): TXCloudVideoView? {
        if (myPreview == null || myPreview!!.surfaceView == null) {
            if (mySurfaceView != null) {
                LogService.instance.logWarning("getMyPreview renew TXCloudVideoView!!")
                myPreview = TXCloudVideoView(mySurfaceView!!)
            }
        }
        return myPreview
    }

    // remote user's view, rebuilt from the surface view if it lost its surface
    override fun getRemoteView(): TXCloudVideoView? {
        if (sessionPreview == null || sessionPreview!!.surfaceView == null) {
            if (sessionSurfaceView != null) {
                LogService.instance.logWarning("getSessionPreview renew TXCloudVideoView!!")
                sessionPreview = TXCloudVideoView(
                    sessionSurfaceView!!
                )
            }
        }
        return sessionPreview
    }

    /**
     * True while the outermost dispatchToDelegates loop runs. addListener and removeListener check
     * it.
     */
    var dispatching = false

    /**
     * During a dispatch the removal is queued. It takes effect when the outermost dispatch
     * finishes its loop, and a task is also posted to postHandler.
     */
    override fun removeListener(delegate: PushListener) {
        if (dispatching) {
            pendingChanges.add(DelegateChange(false, delegate))
            postHandler.post(ApplyPendingRemoveRunnable(this))
        } else {
            delegates.remove(delegate)
        }
    }

    /**
     * Adds do not check for duplicates, so a listener added twice receives each callback twice
     * until removed twice.
     */
    override fun addListener(delegate: PushListener) {
        if (dispatching) {
            pendingChanges.add(DelegateChange(true, delegate))
            postHandler.post(ApplyPendingAddRunnable(this))
        } else {
            delegates.add(delegate)
        }
    }

    /**
     * Applies changes in the order they were queued. Example: a queued add then remove of a new
     * listener leaves it absent.
     */
    fun applyPendingChanges() {
        for (change in pendingChanges) {
            if (change.added) {
                delegates.add(change.delegate)
            } else {
                delegates.remove(change.delegate)
            }
        }
        pendingChanges.clear()
    }

    /**
     * The loop walks the live delegates list. Changes are deferred while dispatching, so the list
     * is not changed during iteration.
     */
    fun dispatchToDelegates(
        delegates: List<PushListener>, consumer: (PushListener) -> Unit
    ) {
        // Queued changes are applied before the loop, and again after it for any queued by the
        // callbacks. The flag is cleared only after the second pass. A nested dispatch leaves
        // both passes and the flag to the outermost one.
        val wasDispatching = dispatching
        if (!wasDispatching) {
            applyPendingChanges()
        }
        dispatching = true
        for (delegate in delegates) {
            try {
                consumer.invoke(delegate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!wasDispatching) {
            applyPendingChanges()
            dispatching = false
        }
    }

    /**
     * A handler separate from mainHandler, so the removeCallbacksAndMessages(null) calls in
     * detachSession and hangup do not drop tasks posted here.
     */
    val postHandler = Handler(Looper.getMainLooper())

    /**
     * added is true for a queued add and false for a queued remove.
     */
    class DelegateChange internal constructor(val added: Boolean, val delegate: PushListener)

    // current call state code; transitions are logged by setState
    var state = 0

    /**
     * Returns true when state equals none of the given values, and also when none are given.
     */
    fun isStateNotIn(vararg others: Int): Boolean {
        for (other in others) {
            if (state == other) {
                return false
            }
        }
        return true
    }

    fun isNotState(other: Int): Boolean {
        return state != other
    }

    fun isState(other: Int): Boolean {
        return state == other
    }

    /**
     * Accepts any target value without checking the current state, and logs the change.
     */
    fun setState(
        to: Int,
        reason: String,
    ) {
        val from = state
        state = to
        LogService.instance.logWarning(
            "RTCCalling 状态切换: [" + from + " -> " + state + "] " + reason
        )
    }

    /**
     * Frees the invite slot so the next tryLockInvited can succeed.
     */
    fun closeInvited() {
        LogService.instance.logWarning("[EVENT][IM] closeInvited()")
        invitedSession = null
    }

    override fun tryLockMatch(timeout: Long): Boolean {
        LogService.instance.logWarning("[EVENT] tryLockMatch()")
        // Any state other than 0 refuses the lock, including 1 from an earlier match that has not
        // been attached yet.
        if (isStateNotIn(0)) {
            LogService.instance.logWarning("匹配锁定失败！！！")
            return false
        }
        setState(1, "tryLockMatch()")
        // A fixed 5000 ms delay. attachSession or a cleared mainHandler cancels it.
        mainHandler.postDelayed(matchTimeoutTask, 5000L)
        return true
    }

    override fun tryLockInvited(invitedSession: RtcMatchSimpleSessionInfo, time: Long): Boolean {
        LogService.instance.logWarning("[EVENT][IM] tryLockInvited()")
        // Only one invite is held at a time, and only while idle. Later invites are refused until
        // closeInvited clears the slot.
        if (this.invitedSession == null && isState(0)) {
            // The state moves to 20 before the invite is stored. attachSession later copies the
            // stored invite into sessionInfo.
            setState(20, "startInvited()")
            this.invitedSession = invitedSession
            mainHandler.postDelayed(invitedTimeoutTask, 5000L)
            return true
        }
        LogService.instance.logError("屏蔽后来的呼叫")
        return false
    }

    /**
     * Built once, so removeCallbacks in attachSession can cancel the same instance that was
     * posted.
     */
    val matchTimeoutTask = MatchTimeoutRunnable(this)

    var frontCamera = true

    val invitedTimeoutTask = InviteTimeoutRunnable(this)

    val connectCheckTask = ConnectCheckRunnable(this)

    /**
     * With no session it returns without calling the callback. The session id is used as the
     * remote user id, the same id event 65 compares against.
     */
    override fun takeSnapshot(savePath: String, callback: ResultCallback<PushController>) {
        val info = sessionInfo ?: return
        val uId = info.sessionId
        rtcEngine.snapshotRemoteVideo(uId, 0, SnapshotCallbackListener(callback, this, uId, savePath))
    }

    override fun stopLocalPreview() {
        rtcEngine.stopLocalPreview()
    }

    var connectTimeMillis = 0

    // hangs up the current call
    override fun hangup() {
        LogService.instance.logWarning("[EVENT] hangup()")
        sessionInfo = null
        rtcEngine.exitRoom()
        if (targetList.isNotEmpty()) {
            rtcEngine.setLocalPreview(frontCamera, getLocalView()!!)
        }
        mainHandler.removeCallbacksAndMessages(null)
        closeInvited()
        setState(0, "cancelCall()")
    }

    /**
     * Codes -24 and -23 reset to 0 only from their matching lock state. Example: in state 20, code
     * -24 drops the invite and returns to 0; in state 1 it does nothing.
     */
    override fun onEvent2(code: Int, vararg params: Any?) {
        when (code) {
            -41 -> {
                LogService.instance.logWarning("EVENT_NET_ERR")
                // The state moves to 48 regardless of the prior state, then listeners are told.
                setState(48, "onEvent(EVENT_NET_ERR)")
                dispatchToDelegates(delegates, NetworkLostNotifier)
            }
            62 -> {
                connectTimeMillis = (System.currentTimeMillis() - 0).toInt()
                // Posted on mainHandler, so detachSession or hangup cancel it.
                mainHandler.postDelayed(connectCheckTask, 1000L)
                dispatchToDelegates(delegates) { listener ->
                    listener.onVolumeChanged(connectTimeMillis)
                }
            }
            -24 -> if (isState(20)) {
                closeInvited()
                setState(0, "onEvent(EVENT_ERR_INVITE_UNLOCK)")
            }
            -23 -> if (isState(1)) {
                setState(0, "onEvent(EVENT_ERR_CALL_UNLOCK)")
            }
            else -> LogService.instance.logError("未处理的消息 onEvent($code)")
        }
    }

    // RTC error events, only handled while chatting
    override fun onRtcErrorEvent(code: Int, vararg params: Any?) {
        if (isNotState(41)) {
            LogService.instance.logWarning("RTC 错误 不处理")
            return
        }
        when (code) {
            68 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, CameraErrorNotifier(errorCode))
            }
            69 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, MicErrorNotifier(errorCode))
            }
            70 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, VideoEncodeErrorNotifier(errorCode))
            }
            71 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, AudioEncodeErrorNotifier(errorCode))
            }
            72 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, SpeakerErrorNotifier(errorCode))
            }
            73 -> {
                val errorCode = params[0] as Int
                dispatchToDelegates(delegates, ProgramErrorNotifier(errorCode))
            }
            else -> LogService.instance.logError("未处理的消息 onRtcErrorEvent($code)")
        }
    }

    // RTC room and user events
    override fun onRtcEvent(code: Int, vararg params: Any?) {
        when (code) {
            // Room entered: the state is set to 23 for incoming or 3 for outgoing without checking
            // the prior state, then local audio is started.
            1 -> {
                if (!isOutgoing) {
                    setState(23, "onEvent(EVENT_ENTER_ROOM_SUCCESS)")
                } else {
                    setState(3, "onEvent(EVENT_ENTER_ROOM_SUCCESS)")
                }
                LogService.instance.logWarning("TRTC startLocalAudio " + Thread.currentThread().name)
                rtcEngine.startLocalAudio()
                // Listeners get the session only when one is set, as call and attachSession
                // arrange before entering the room.
                sessionInfo?.let { sessionInfo ->
                    dispatchToDelegates(delegates, UserIdNotifier(sessionInfo))
                }
            }
            2 -> {
                setState(0, "onEvent(EVENT_EXIT_ROOM_SUCCESS)")
                // The local preview is restarted only while a target is still attached, because
                // getLocalView may be null after detach.
                if (targetList.isNotEmpty()) {
                    rtcEngine.setLocalPreview(frontCamera, getLocalView()!!)
                }
            }
            // User entered: accepted only from state 3 or 23. Outgoing notifies OnStopNotifier,
            // moves to 5, then sends the join. Incoming moves to 24.
            3 -> {
                val uId = params[0] as String
                if (isStateNotIn(3, 23)) {
                    LogService.instance.logError(
                        "RTCCalling 状态异常 预判为A3_ENTER_ROOM_WAITING or B3_ENTER_ROOM，实际状态为 " + state
                    )
                    return
                }
                if (isOutgoing) {
                    dispatchToDelegates(delegates, OnStopNotifier)
                    setState(5, "onEvent(EVENT_USER_ENTER)")
                    dispatchToDelegates(delegates, UserJoinNotifier(uId))
                } else {
                    setState(24, "onEvent(EVENT_USER_ENTER)")
                    dispatchToDelegates(delegates, IncomingUserJoinNotifier(uId))
                }
            }
            // Kicked out or room destroyed: 3 becomes 7 and 23 becomes 26. In any other state only
            // OnPauseNotifier is sent and the state is unchanged.
            4, 5 -> {
                when (state) {
                    3 -> {
                        setState(7, "onEvent(EVENT_KICK_OUT or EVENT_DESTROY_ROOM)")
                        dispatchToDelegates(delegates, OnResumeNotifier)
                    }
                    23 -> {
                        setState(26, "onEvent(EVENT_KICK_OUT or EVENT_DESTROY_ROOM)")
                        dispatchToDelegates(delegates, OnStartNotifier)
                    }
                    else -> {
                        dispatchToDelegates(delegates, OnPauseNotifier)
                    }
                }
                if (targetList.isNotEmpty()) {
                    rtcEngine.setLocalPreview(frontCamera, getLocalView()!!)
                }
            }
            // Room entry failed: 2 becomes 8 and 21 becomes 27. Other states are only logged.
            6 -> when (state) {
                2 -> {
                    setState(8, "onEvent(EVENT_ENTER_ROOM_FAIL)")
                    dispatchToDelegates(delegates, CallFailedNotifier)
                }
                21 -> {
                    setState(27, "onEvent(EVENT_ENTER_ROOM_FAIL)")
                    dispatchToDelegates(delegates, ReceiveFailedNotifier)
                }
                else -> LogService.instance.logError(
                    "RTCCalling 状态异常 进房失败 " + "预判为A2_ATTACHED_SESSION or B2_WAITING，" + "实际状态为 " + state
                )
            }
            // User left: listeners are told but the state does not change.
            7 -> {
                val uId = params[0] as String
                if (isOutgoing) {
                    dispatchToDelegates(delegates, UserOfflineNotifier(uId))
                } else {
                    dispatchToDelegates(delegates, IncomingUserLeaveNotifier(uId))
                }
            }
            // params[0] is the user id string and params[1] the camera flag. Example: in state 5
            // with sessionId "u1", ("u1", true) sets remoteCameraOn and notifies listeners, then
            // starts the remote view.
            65 -> {
                val enabled = params[1] as Boolean
                if (isStateNotIn(5, 24, 41)) {
                    if (enabled) {
                        LogService.instance.logError(
                            "RTCCalling 状态异常 用户摄像头开启 预判为 正常聊天中" + "(A5_USER_ENTER, B4_USER_ENTER, CH2_CHATTING)，实际状态为 " + state
                        )
                    } else {
                        LogService.instance.logWarning(
                            "RTCCalling 状态异常 用户摄像头关闭 预判为 正常聊天中" + "(A5_USER_ENTER, B4_USER_ENTER, CH2_CHATTING)，实际状态为 " + state
                        )
                    }
                    return
                }
                val uId = params[0] as String
                // Events for any user other than the current session's are ignored, and
                // remoteCameraOn stays as it was.
                if (uId != sessionInfo?.sessionId) {
                    LogService.instance.logError("用户摄像头改变 userId != sessionId()")
                    return
                }
                remoteCameraOn = enabled
                if (mySurfaceView == null || sessionSurfaceView == null) {
                    LogService.instance.logError("mySurfaceView == null || sessionSurfaceView == null")
                }
                if (enabled) {
                    LogService.instance.logWarning("开启摄像头: $uId")
                    val preview = getRemoteView()
                    if (preview == null) {
                        LogService.instance.logError("用户摄像头改变 preview == null")
                        return
                    }
                    // Listeners are told before the engine starts rendering into the preview.
                    dispatchToDelegates(delegates, UserCameraOnNotifier(uId, enabled))
                    rtcEngine.startRemoteView(uId, preview)
                } else {
                    dispatchToDelegates(delegates, UserCameraOffNotifier(uId, enabled))
                    rtcEngine.stopRemoteView(uId)
                    LogService.instance.logWarning("关闭摄像头: $uId")
                }
            }
            66 -> {
                // Connection loss and recovery (66 and 67) reach listeners only in state 41.
                if (isNotState(41)) {
                    LogService.instance.logWarning("RTC 连接丢失 不处理")
                    return
                }
                LogService.instance.logWarning("RTC 连接丢失 通知用户")
                dispatchToDelegates(delegates, ConnectionLostNotifier)
            }
            67 -> {
                if (isNotState(41)) {
                    LogService.instance.logWarning("RTC 连接恢复 不处理")
                    return
                }
                LogService.instance.logWarning("RTC 连接恢复 通知用户")
                dispatchToDelegates(delegates, ConnectionRecoveredNotifier)
            }
            else -> LogService.instance.logError("未处理的消息 onRtcEvent($code)")
        }
    }

    // starts an outgoing call to the given session
    override fun call(session: RtcMatchSimpleSessionInfo) {
        LogService.instance.logWarning("[EVENT] call()")
        LogService.instance.logWarning("呼叫对方")
        sessionInfo = session
        rtcEngine.setLocalAudioMuted(true)
        rtcEngine.enterRoom(session)
    }

    /**
     * Forwards the flag to the engine's speaker route, then reports the same flag to listeners.
     */
    override fun setMuted(muted: Boolean) {
        LogService.instance.logWarning("[EVENT] setHandsFree($muted)")
        rtcEngine.setSpeakerRoute(muted)
        dispatchToDelegates(delegates, MuteChangedNotifier(muted))
    }

    override fun isRemoteCameraOn(): Boolean {
        return remoteCameraOn
    }

    override fun accept() {
        LogService.instance.logWarning("[EVENT] accept()")
        LogService.instance.logWarning("接受 会话")
        // Accept needs the session that attachSession copied from the pending invite. Without it
        // nothing is started.
        if (sessionInfo == null) {
            LogService.instance.logError("sessionInfo == null")
            return
        }
        // Audio is muted before entering the room, as in call. The room-entered event later starts
        // local audio.
        rtcEngine.setLocalAudioMuted(true)
        rtcEngine.enterRoom(sessionInfo!!)
    }

    /**
     * Set only by tryLockInvited and cleared by closeInvited, which attachSession, detachSession,
     * hangup and event -24 call.
     */
    var invitedSession: RtcMatchSimpleSessionInfo? = null

    /**
     * Set by call and by an incoming attachSession. Cleared by hangup and detachSession.
     */
    var sessionInfo: RtcMatchSimpleSessionInfo? = null
}
