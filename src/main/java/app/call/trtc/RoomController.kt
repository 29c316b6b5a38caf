/*
 * Operations a call uses on a TRTC room: entering with a RoomConfig and exiting, local preview and
 * remote views, muting audio and video, switching cameras, routing to the speaker, taking remote
 * snapshots through a TRTC snapshot listener, and setting the custom render mode.
 */
package app.call.trtc

import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudListener

interface RoomController {
    fun exitRoom()
    fun setLocalVideoParams()
    fun snapshotRemoteVideo(userId: String, streamType: Int, trtcSnapshotListener: TRTCCloudListener.TRTCSnapshotListener)
    fun startRemoteView(userId: String, remoteUserView: TXCloudVideoView)
    fun startLocalAudio()
    fun muteLocalVideo(muted: Boolean)
    fun setLocalPreview(front: Boolean, videoView: TXCloudVideoView)
    fun stopLocalPreview()
    fun enterRoom(config: RoomConfig)
    fun stopRemoteView(userId: String)
    fun setSpeakerRoute(speakerEnabled: Boolean)
    fun muteLocalAudio(muted: Boolean)
    fun setLocalAudioMuted(muted: Boolean)
    fun switchCamera(isFrontCamera: Boolean)
    fun setCustomRenderMode(mode: Int)
}
