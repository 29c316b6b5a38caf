/*
 * Keeps a video chat view's preview in step with the call controller. A camera change on either
 * side sets a flag on the view and then calls updatePreview, a hangup clears both surface views,
 * and a status code above 30000 hides the warning tips. destroy is the only place the listener is
 * removed.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import app.filelog.LogService
import com.melvania.velrerex.biz.trtc.view.video.VideoChatView

class VideoChatPresenter(videoView: VideoChatView?) {
    var view: VideoChatView? = null

    val listener = object : RtcCallingListener() {
        override fun onHangup() {
            view?.let {
                it.localSurfaceView = null
                it.remoteSurfaceView = null
            }
        }

        override fun onUserStatus(userId: String, enable: Boolean) {
            view?.let {
                it.isRemoteVideoShown = enable
                // A remote camera change always marks the view as waiting for video, whether the
                // camera went on or off.
                it.isWaitingVideo = true
                LogService.instance.logWarning("[View] onSessionCameraOpen -> updatePreview")
                it.updatePreview()
            }
        }

        override fun onLocalCameraChanged(needCameraOn: Boolean, needHangup: Boolean) {
            view?.let {
                it.isCameraOn = needCameraOn
                LogService.instance.logWarning("[View] onMyCameraOpen -> updatePreview")

                it.updatePreview()
            }
        }

        override fun onVideoStatus(code: Int) {
            // For example 30001 hides the tips; 30000 or less leaves them as they are.
            if (code > 30000) {
                view?.hideWarningTips()
            }
        }
    }

    var controller = RtcCalling.RtcCallingFactory.getInstance(videoView!!.context)

    init {
        view = videoView
        controller.addListener(listener)
    }

    /**
     * Drops the view and stops listening to the call, when the view goes.
     */
    fun destroy() {
        // The view is dropped first, so a callback arriving during removal finds no view.
        view = null
        controller.removeListener(listener)
    }
}
