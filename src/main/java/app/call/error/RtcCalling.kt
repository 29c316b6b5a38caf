/*
 * Declares the call operations and state queries for a call: dialing, accepting, rejecting and
 * hanging up, plus camera, mic, speaker and preview handling. RtcCallingFactory hands out one
 * shared instance. The first time, it sets up TXCLog logging and then builds an RtcCallController
 * on the application context. Listeners are set or added to receive call events. Sessions are
 * attached and detached with a scene string.
 */
package app.call.error

import android.annotation.SuppressLint
import android.content.Context
import app.callinfo.CallInitParam
import app.callinfo.RtcCallingSessionInfo
import app.filelog.LogService
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.liteav.basic.util.TXCCommonUtil
import com.tencent.rtmp.ui.TXCloudVideoView

interface RtcCalling {
    companion object {
        const val initialValue: Int = 0
    }

    object RtcCallingFactory {
        /**
         * Cached instance; it is read outside the lock and written once inside it.
         */
        private var impl: RtcCalling? = null

        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): RtcCalling {
            // Double-checked lock: the outer check skips locking once the instance exists, and the
            // inner check stops two threads that both saw null from each building a controller.
            if (impl == null) {
                synchronized(RtcCallController::class.java) {
                    if (impl == null) {
                        // The SDK's app context and logging are set before the controller is
                        // built; the application context is used so that no activity is held by
                        // the static field.
                        TXCCommonUtil.setAppContext(context.applicationContext)
                        TXCLog.init()
                        TXCLog.setConsoleEnabled(false)
                        LogService.instance.logWarning(" ")
                        LogService.instance.logWarning("[TRTC] @@@@@@@@@@@@@@@@@@@@@@@ ")
                        TXCLog.w("xyz", " ")
                        TXCLog.w("xyz", " ")
                        TXCLog.w("xyz", "[TRTC] @@@@@@@@@@@@@@@@@@@@@@@ ")
                        LogService.instance.logWarning("[TRTC] 开始 创建RTCCallingImpl对象: @@@@@@@@@@@@@@@@@@@@@@@ ")
                        TXCLog.w("xyz", "[TRTC] 开始 创建RTCCallingImpl对象: @@@@@@@@@@@@@@@@@@@@@@@ ")
                        // This local val shadows the field; the field is assigned only after
                        // construction and logging finish.
                        val impl = RtcCallController(context.applicationContext)
                        TXCLog.w("xyz", "[TRTC] 结束 创建RTCCallingImpl对象: @@@@@@@@@@@@@@@@@@@@@@@ ${impl}")
                        LogService.instance.logWarning("[TRTC] 结束 创建RTCCallingImpl对象: @@@@@@@@@@@@@@@@@@@@@@@ ${impl}")
                        this.impl = impl
                    }
                }
            }
            // Non-null here because either the block above assigned it or an earlier call already
            // had.
            return impl!!
        }
    }

    fun call()//发起这次呼叫

    fun cancel()//开始自己对这次呼叫的取消

    fun tryLockCall(timeoutMillis: Long): Boolean

    fun enableMic(on: Boolean)

    /**
     * SnapshotSaveCallback reports through such a callback with code 1 when the save returned true
     * and code 2 otherwise, passing a tag and the file name.
     */
    fun snapshotRemoteVideo(savePath: String, callback: ResultCallback<RtcCalling>?)

    fun getLocalPreview(): TXCloudVideoView

    fun getRemotePreview(): TXCloudVideoView

    fun getRole(): Int

    fun getSessionInfo(): RtcCallingSessionInfo?

    val status: Int

    fun isBusy(): Boolean

    fun isCameraOn(): Boolean

    fun isFrontCamera(): Boolean

    fun isInCall(): Boolean

    fun isInitialized(): Boolean

    fun isMicOn(): Boolean

    fun isMuted(): Boolean

    fun isSessionActive(): Boolean

    fun isSpeakerOn(): Boolean

    fun attachSession(sessionInfo: CallInitParam, scene: String): Boolean

    fun release()

    fun release(scene: String)

    fun removeListener(listener: RtcCallingListener)

    fun accept()

    fun reject()

    fun hangup()

    fun hangUp(isUserOp: Boolean)

    fun callDurationMillis(): Int

    fun detachSession(scene: String)

    fun setFrontCameraOn(front: Boolean)

    fun setListener(listener: RtcCallingListener)

    fun setMuted(mute: Boolean)

    fun setRemoteSession(userId: String, sessionInfo: RtcCallingSessionInfo)

    fun setSpeakerOn(on: Boolean): Boolean

    fun setVideoMode(show: Boolean, isVideo: Boolean)

    fun startLocalPreview()

    fun stopLocalPreview()

    fun switchCamera()

    fun addListener(listener: RtcCallingListener)

}
