/*
 * Feeds the controller's onVideoStatus code to an audio view's setSeconds, after first showing
 * controller.status so the view starts from the current value instead of waiting for the next
 * callback.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import com.melvania.velrerex.biz.trtc.view.audio.AudioFwView

class AudioFwPresenter(audioFwView: AudioFwView?) {
    var view: AudioFwView? = null

    val listener = object : RtcCallingListener() {
        override fun onVideoStatus(code: Int) {
            view?.setSeconds(code)
        }
    }

    var controller = RtcCalling.RtcCallingFactory.getInstance(audioFwView!!.context)

    init {
        view = audioFwView
        controller.addListener(listener)
        view!!.setSeconds(controller.status)
    }
}
