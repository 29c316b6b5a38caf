package app.call.trtc

import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudListener

/**
 * Room and media controls for a call. Views and config may be passed as null; what null means is
 * left to each implementation.
 */
interface RoomController {
    fun pauseVideo()
    fun resumeVideo()
    fun snapshotRemoteVideo(userId: String, streamType: Int, trtcSnapshotListener: TRTCCloudListener.TRTCSnapshotListener)
    fun startRemoteView(userId: String, remoteUserView: TXCloudVideoView)
    fun stopLocalPreview2()
    fun setRemoteAudioMuted(muted: Boolean)
    fun setLocalPreview(front: Boolean, videoView: TXCloudVideoView)
    fun exitRoom()
    fun setConfig(config: RoomConfig)
    fun setUserId(userId: String)
    fun setAudioMuted(muted: Boolean)
    fun setVideoMuted(muted: Boolean)
    fun setSpeakerOn(on: Boolean)
    fun switchCamera(flag: Boolean)
    fun setVideoQuality(quality: Int)
}
