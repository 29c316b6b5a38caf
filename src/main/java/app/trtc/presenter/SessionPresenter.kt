/*
 * Relays controller events to a call sink view: event 3 sets its status from an Int first
 * argument, and a local camera change sets video enabled from needVideoOn. needHangup is not read.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import app.call.listener.CallViewSink

class SessionPresenter(sinkView: CallViewSink?) {
    var view: CallViewSink? = null

    val listener = object : RtcCallingListener() {
        override fun onEvent(code: Int, vararg args: Any?) {
            if (code == 3) {
                val status = args[0] as Int
                view?.setStatus(status)
            }
        }

        override fun onLocalCameraChanged(needVideoOn: Boolean, needHangup: Boolean) {
            view?.setVideoEnabled(needVideoOn)
        }
    }

    var controller = RtcCalling.RtcCallingFactory.getInstance(sinkView!!.getContext())

    init {
        view = sinkView
        controller.addListener(listener)
    }
}
