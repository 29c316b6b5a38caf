/*
 * Declares what a call controller offers: remote and local video views, and camera, flash, mute
 * and speaker switches. It also covers snapshots delivered to a ResultCallback, and the call flow
 * from locking a match or invitation through call, accept and hangup. Callers register and remove
 * PushListener objects through it.
 */
package app.live.push

import app.call.error.ResultCallback
import belmezo.match.session.RtcMatchSimpleSessionInfo
import com.tencent.rtmp.ui.TXCloudVideoView

interface PushController {
    fun getRemoteView(): TXCloudVideoView?

    fun getLocalView(): TXCloudVideoView?

    fun detachSession(target: String)

    fun stopLocalPreview()

    fun attachSession(target: String, outgoing: Boolean)

    fun isFrontCamera(): Boolean

    /**
     * Takes the match lock from the idle state; false when a call is already under way.
     */
    fun tryLockMatch(timeout: Long): Boolean

    fun openCamera(front: Boolean): Boolean

    fun tryLockInvited(invitedSession: RtcMatchSimpleSessionInfo, time: Long): Boolean

    fun takeSnapshot(name: String, callback: ResultCallback<PushController>)

    fun call(session: RtcMatchSimpleSessionInfo)

    fun addListener(listener: PushListener)

    fun removeListener(listener: PushListener)

    fun setFlashOn(on: Boolean)

    fun setMuted(muted: Boolean)

    fun setSpeakerOn(on: Boolean)

    fun isRemoteCameraOn(): Boolean

    fun reset()

    fun resume()

    fun pause()

    fun hangup()

    fun accept()

    fun switchCamera(): Boolean

    companion object {
        /**
         * Shared holder for the active controller. It starts null, so every reader must check it.
         */
        var controller: PushController? = null
    }
}
