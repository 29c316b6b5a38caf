/*
 * Relays two controller callbacks to a call view: event 3 sets its status from an Int first
 * argument, and onCameraChanged passes its flag to setMuted. The listener is registered on
 * construction.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import app.call.listener.CallViewControl

class RoomPresenter(callView: CallViewControl?) {
    var view: CallViewControl? = null

    val listener = object : RtcCallingListener() {
        override fun onEvent(code: Int, vararg args: Any?) {
            // Any other event code is ignored.
            if (code == 3) {
                val status = args[0] as Int
                view?.setStatus(status)
            }
        }

        override fun onCameraChanged(needCameraOn: Boolean) {
            view?.setMuted(needCameraOn)
        }
    }

    var controller = RtcCalling.RtcCallingFactory.getInstance(callView!!.getContext())

    init {
        view = callView
        controller.addListener(listener)
    }
}
