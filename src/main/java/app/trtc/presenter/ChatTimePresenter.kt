/*
 * Passes each onVideoStatus value from the controller to the time view's setTime; the listener is
 * registered in init.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.call.error.RtcCallingListener
import com.melvania.velrerex.biz.trtc.view.ChatTimeView

class ChatTimePresenter(timeView: ChatTimeView?) {
    var view: ChatTimeView? = null

    val listener = object : RtcCallingListener() {
        override fun onVideoStatus(time: Int) {
            view?.setTime(time)
        }
    }

    var controller = RtcCalling.RtcCallingFactory.getInstance(timeView!!.context)

    init {
        view = timeView
        controller.addListener(listener)
    }
}
