/*
 * Holds a hangup view, the controller got from its context, and a session that starts null; no
 * listener is registered, so nothing here reacts to call events.
 */
package app.trtc.presenter

import app.call.error.RtcCalling
import app.callinfo.CallInitParam
import com.melvania.velrerex.biz.trtc.view.HangupView

class HangupPresenter(hangupView: HangupView?) {
    var view: HangupView? = null
    var session: CallInitParam? = null

    var controller = RtcCalling.RtcCallingFactory.getInstance(hangupView!!.context)

    init {
        view = hangupView
    }

}
