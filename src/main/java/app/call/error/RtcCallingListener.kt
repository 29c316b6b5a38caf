/*
 * Base class for call event callbacks; every method has an empty body, so a subclass overrides
 * only the events it needs.
 */
package app.call.error

import com.tencent.rtmp.ui.TXCloudVideoView

abstract class RtcCallingListener {
    open fun onDialing(){}
    open fun onRinging(){}
    open fun onPreviewReady(myPreview: TXCloudVideoView, sessionPreview: TXCloudVideoView){}
    open fun onNoAnswer(){}
    open fun onCallConnected(){}
    open fun onCallCancelled(){}
    open fun onCallEnded(){}
    open fun onCallRejected(){}
    open fun onCallTimeout(){}
    open fun onLocalCameraChanged(cameraOn: Boolean, needHangup: Boolean){}
    open fun onCallClosed(enabled: Boolean) {}
    open fun onSpeakerChanged(speakerOn: Boolean) {}
    open fun onVideoStatus(status: Int) {}
    open fun onCameraChanged(enabled: Boolean) {}
    /**
     * params carries extra context, such as the session id that CoinShortageCallback passes.
     */
    open fun onError(code: Int, msg: String, vararg params: Any?){}
    open fun onHangup() {}
     open fun onEvent(code: Int, vararg params: Any?) {}
    open fun onUserStatus(userId : String, online : Boolean){}
}
