package app.live.push

import app.call.error.ResultCallback
import belmezo.match.session.RtcMatchSimpleSessionInfo
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Implemented by controllers that push and play live video through the Tencent cloud video views.
 */
interface PushController {
    fun getPreviewView(): TXCloudVideoView?

    fun getPlayerView(): TXCloudVideoView?

    fun setStreamUrl(url: String)

    fun startPreview()

    fun setUserVideo(userId: String, enabled: Boolean)

    fun isFrontCamera(): Boolean

    /**
     * Returns whether a session is already tracked for the given value.
     */
    fun hasSession(value: Long): Boolean

    fun enableBeauty(enabled: Boolean): Boolean

    fun addSession(sessionInfo: RtcMatchSimpleSessionInfo, value: Long): Boolean

    fun takeSnapshot(name: String, callback: ResultCallback<PushController>)

    fun removeSession(sessionInfo: RtcMatchSimpleSessionInfo)

    fun addListener(listener: PushListener)

    fun removeListener(listener: PushListener)

    fun setFlashOn(on: Boolean)

    fun setMuted(muted: Boolean)

    fun setSpeakerOn(on: Boolean)

    fun isMicMuted(): Boolean

    fun reset()

    fun resume()

    fun pause()

    fun switchCamera2()

    fun release()

    fun isRunning(): Boolean

    /**
     * Shared controller slot, null when none is set; callers must null-check.
     */
    companion object {
        var controller: PushController? = null
    }
}
